/*
 * Shows one comment's detail screen: the comment as a list header, its paged replies below it, and
 * a bottom entry that opens a reply dialog. onCreate binds the views by hand, reads either a
 * parcelled comment or a bare cid from the intent, and calls loadComment(false), which fetches the
 * comment. On success, loadComment(true) builds the header and its holder, and loadReplies fetches
 * page `page` and assembles a ConcatAdapter of header, replies and footer. The fields comment,
 * page, hasMore, concatAdapter and replyListAdapter are shared by these loads, the EventBus
 * handlers and the scroll listener. Reply, edit, delete and login events reset paging to page 1
 * and reload both parts.
 */
package com.netease.uu.activity;

import network.NetworkError;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.uu.adapter.CommentHeaderAdapter;
import com.netease.uu.adapter.CommonLoadingAdapter;
import com.netease.uu.adapter.PostListFooterAdapter;
import com.netease.uu.adapter.ReplyEmptyAdapter;
import com.netease.uu.adapter.ReplyListAdapter;
import com.netease.uu.common.databinding.ActivityPostsCommentDetailBinding;
import com.netease.uu.common.databinding.HeaderPostsCommentDetailBinding;
import com.netease.uu.common.databinding.ItemCommentReplyEntryBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.holder.PostsCommentHolder;
import com.netease.uu.holder.ReplyHolder;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.Comment;
import com.netease.uu.model.comment.CommentResponse;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.ExtraPosts;
import com.netease.uu.model.comment.RepliesResponse;
import com.netease.uu.model.comment.Reply;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.log.comment.CommentDetailOpenLog;
import com.netease.uu.model.log.comment.CommentDetailStayTimeLog;
import com.netease.uu.model.log.community.PostReplyClickLog;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.utils.DeviceUtils;
import com.netease.uu.widget.CommunityRefreshHeader;
import com.netease.uu.widget.ExpandableTextView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.NineGridRecyclerView;
import com.netease.uu.widget.UUSmartRefreshLayout;
import com.netease.uu.widget.UUToast;
import com.netease.uu.widget.UserTitleView;

import app.image.AccountManager;
import app.image.AppPrefs;
import app.image.CommentDialogs;

import app.ui.handlers.ActivityClickListener;
import app.ui.handlers.CommentRefreshCallback;

import app.model.LabelPair;
import events.LikeStateChangedEvent;
import app.model.ReplyPostedEvent;
import app.model.TextHolder;
import app.model.ValueHolder;

import app.event.LoginStateChangedEvent;
import app.ui.callback.NetworkResponseHandler;
import app.eventlog.EventLogger;
import app.comment.request.GetCommentRepliesRequest;
import app.comment.request.GetMessageDetailRequest;

import listener.ViewClickListener;
import app.settings.CommentSettings;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import util.DataChecks;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

public class PostsCommentDetailActivity extends UUActivity {

    /**
     * contentBinding and replyEntryBinding are built once in onCreate; headerBinding stays null
     * until the first loadComment(true) inflates the header, and is reused after that.
     */
    public ActivityPostsCommentDetailBinding contentBinding;
    public HeaderPostsCommentDetailBinding headerBinding;
    public ItemCommentReplyEntryBinding replyEntryBinding;

    /**
     * Null means no reply adapters are attached yet; loadReplies clears it on a non-refresh
     * first-page load, so the next success rebuilds the adapters instead of appending to them.
     */
    @Nullable
    public ConcatAdapter concatAdapter = null;
    @Nullable
    public CommentHeaderAdapter headerAdapter = null;
    /**
     * Created once, on the first header bind; the reply entry click and the "more" menu item do
     * nothing while it is null.
     */
    @Nullable
    public PostsCommentHolder postsCommentHolder = null;
    /**
     * Either taken from the intent or filled by the detail request; loadReplies and the event
     * handlers do nothing while it is null.
     */
    @Nullable
    public Comment comment = null;
    /**
     * Used by the detail request in loadComment(false); launch() supplies only this, without a
     * parcelled comment.
     */
    @Nullable
    public String cid = null;
    /**
     * Set by each successful reply load to whether the last page was full (10 or more replies).
     */
    public boolean hasMore = true;
    /**
     * Reply pages are numbered from 1; every event-driven reload resets this to 1.
     */
    @IntRange(from = 1)
    public int page = 1;

    public static final int DEFAULT_TYPE = 0;
    public long startTime = -1;

    public ReplyListAdapter replyListAdapter;
    public RecyclerView.OnScrollListener scrollListener;

    /**
     * Views are looked up one at a time, and any missing view falls through to a
     * NullPointerException. `id` and `entryId` always hold the last id tried, so the message names
     * the view that was not found.
     */
    @SuppressLint("Range")
    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_posts_comment_detail, null, false);
        int id = R.id.list;
        RecyclerView list = ViewBindings.findChildViewById(view, id);
        if (list != null) {
            id = R.id.refresh_header;
            CommunityRefreshHeader refreshHeader = ViewBindings.findChildViewById(view, id);
            if (refreshHeader != null) {
                id = R.id.refreshLayout;
                UUSmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(view, id);
                if (refreshLayout != null) {
                    ConstraintLayout root = (ConstraintLayout) view;
                    contentBinding = new ActivityPostsCommentDetailBinding(root, list, refreshHeader, refreshLayout);
                    int entryId = R.id.click_to_reply;
                    // The reply entry views are looked up in the same root as the list, so both
                    // bindings share one inflated layout.
                    ConstraintLayout clickToReply = ViewBindings.findChildViewById(root, entryId);
                    if (clickToReply != null) {
                        entryId = R.id.reply_to;
                        TextView replyTo = ViewBindings.findChildViewById(root, entryId);
                        if (replyTo != null) {
                            replyEntryBinding = new ItemCommentReplyEntryBinding(root, clickToReply, replyTo);
                            setContentView(contentBinding.getRoot());

                            // A caller can pass a full Comment, or only a cid via launch();
                            // enable_user_comment defaults to true.
                            comment = getIntent().getParcelableExtra("comment");
                            cid = getIntent().getStringExtra("cid");
                            enableUserComment = getIntent().getBooleanExtra("enable_user_comment", true);
                            // The screen closes only when both inputs are unusable. For example,
                            // launch() gives a null comment but a non-empty cid, so the screen
                            // continues and fetches the comment by cid.
                            if (!DataChecks.isValidItem(comment) &&
                                    !DataChecks.isNotEmpty(cid)) {
                                finish();
                                return;
                            }

                            // The open log is written here only for an intent-supplied comment; on
                            // the cid-only path it is written after the fetch succeeds.
                            if (comment != null) {
                                EventLogger.Holder.INSTANCE.log(new CommentDetailOpenLog(comment));
                            }

                            // Registration happens only after the early-finish check; onDestroy
                            // unregisters it.
                            EventBus.getDefault().register(this);

                            // The bottom reply entry is shown only when CommentSettings allows
                            // replies for this flag; otherwise it is hidden and has no listener.
                            if (CommentSettings.isReplyAllowed(enableUserComment)) {
                                replyEntryBinding.container.setVisibility(View.VISIBLE);
                                replyEntryBinding.container.setOnClickListener(new ViewClickListener() {
                                    @Override
                                    public void onViewClick(View v) {
                                        // The click reads the comment held by the header holder,
                                        // not the activity field, so it does nothing until the
                                        // header has been bound.
                                        PostsCommentHolder holder = postsCommentHolder;
                                        if (holder != null) {
                                            Comment holderComment = holder.comment;
                                            if (holderComment != null) {
                                                Extra extra = holderComment.extra;
                                                if (extra != null) {
                                                    ExtraPosts posts = extra.posts;
                                                    // The click log needs a community id on the linked
                                                    // post; the reply dialog opens whether or not the
                                                    // log was written.
                                                    if (posts != null && posts.getCommunityId() != null) {
                                                        Comment current = holder.comment;
                                                        EventLogger.Holder.INSTANCE.log(new PostReplyClickLog(current.pid,
                                                                current.extra.posts.getCommunityId(), 5));
                                                    }
                                                }
                                                BaseActivity activity = holder.activity;
                                                String nickName = holder.comment.user.getNickName(activity);
                                                Comment current = holder.comment;
                                                // The dialog targets the comment itself, with the
                                                // comment's author as the reply target and null as
                                                // the last argument.
                                                CommentDialogs.showReplyDialog(activity, nickName, current.extra,
                                                        current.pid, current.cid, null);
                                            }
                                        }
                                    }
                                });
                            } else {
                                replyEntryBinding.container.setVisibility(View.GONE);
                            }

                            // Pull-to-refresh drag and header drag limits are both set to 1.2.
                            contentBinding.refreshLayout.setHeaderMaxDragRate(1.2F);
                            contentBinding.refreshLayout.setDragRate(1.2F);
                            contentBinding.refreshLayout.setOnRefreshListener(new CommentRefreshCallback(this));

                            // The comment is always fetched from the network here, even when one
                            // came in the intent, so the header shows current data.
                            loadComment(false);
                            return;
                        }
                    }
                    // Reached when a reply-entry view is missing; entryId names it.
                    throw new NullPointerException(
                            "Missing required view with ID: "
                            .concat(root.getResources().getResourceName(entryId))
                    );
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                .concat(view.getResources().getResourceName(id))
        );
    }

    /**
     * Starts the screen with only a cid. The flag passes through isReplyAllowed here, and onCreate
     * passes it through again before showing the entry.
     */
    public static void launch(Context context, String cid, boolean enableUserComment) {
        Intent intent = new Intent(context, PostsCommentDetailActivity.class);
        intent.putExtra("cid", cid);
        intent.putExtra("enable_user_comment", CommentSettings.isReplyAllowed(enableUserComment));
        context.startActivity(intent);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.comment_detail, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The "more" item opens the holder's menu, and is ignored before the header exists.
        if (item.getItemId() == R.id.more) {
            if (postsCommentHolder != null) {
                postsCommentHolder.showMenu();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onDestroy() {
        // The stay-time log is sent only when a comment was loaded, using the duration from
        // getStayDuration().
        if (comment != null) {
            EventLogger.Holder.INSTANCE.log(new CommentDetailStayTimeLog(
                    comment, getStayDuration())
            );
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStateChangedEvent(LoginStateChangedEvent event) {
        // Clearing comment makes loadComment(false) refetch under the new identity. The
        // loadReplies call below then returns at once because comment is null, and the replies are
        // loaded again by the fetch's success handler, starting from the reset page 1.
        comment = null;
        loadComment(false);

        page = 1;
        hasMore = true;
        loadReplies();
    }

    /**
     * TextHolder carries a deleted comment's cid; loadReplies posts one itself when the server
     * reports the comment missing.
     */
    @Subscribe
    public void onCommentDeleted(TextHolder holder) {
        if (comment != null &&
                holder.value.equals(comment.cid)) {
            finish();
        }
    }

    @Subscribe
    public void onReplyCreated(ReplyPostedEvent event) {
        // After a new reply to this comment, the count is bumped locally so loadComment(true) can
        // rebind the header without a request. The reply list is then reloaded from page 1, and
        // its response overwrites replyCount with the server total.
        if (comment != null &&
                event.cid.equals(comment.cid)) {
            comment.replyCount++;
            loadComment(true);
            page = 1;
            hasMore = true;
            loadReplies();
        }
    }

    @Subscribe
    public void onReplyDeleted(LabelPair pair) {
        // Same flow for a deleted reply, matched on the pair's key; the local count drops by one
        // until the reload sets the server total.
        if (comment != null &&
                pair.key.equals(comment.cid)) {
            comment.replyCount--;
            loadComment(true);
            page = 1;
            hasMore = true;
            loadReplies();
        }
    }

    @Subscribe
    public void onReplyEdited(ValueHolder holder) {
        // An edited reply changes no count, so only the header rebind and a first-page reply
        // reload run.
        if (comment != null &&
                holder.value.equals(comment.cid)) {
            loadComment(true);
            page = 1;
            hasMore = true;
            loadReplies();
        }
    }

    @Subscribe
    public void onLikeStateChanged(LikeStateChangedEvent event) {
        if (comment != null) {
            throw null;
        }

        int childrenCount = contentBinding.commentList.getChildCount();
        for (int i = 0; i < childrenCount; i++) {
            View child = contentBinding.commentList.getChildAt(i);
            RecyclerView.ViewHolder viewHolder = contentBinding.commentList.getChildViewHolder(child);
            if (viewHolder instanceof ReplyHolder) {
                String rid = ((ReplyHolder) viewHolder).reply.rid;
                throw null;
            }
        }
    }

    /**
     * Cleared by every loadReplies callback, whether it succeeds, fails or errors.
     */
    public boolean isRequesting;
    public boolean enableUserComment;
    /**
     * With refresh false, shows a loading list and fetches the comment by cid. With refresh true,
     * binds the header from the current comment without a request, so comment must be non-null
     * then. A new LinearLayoutManager is set on every call.
     */
    public final void loadComment(boolean refresh) {
        if (comment == null && cid == null) {
            return;
        }

        contentBinding.commentList.setLayoutManager(
                new LinearLayoutManager(contentBinding.commentList.getContext()));

        if (refresh) {
            // The header is inflated only once; `i` holds the last id tried, so a missing view is
            // named in the exception below.
            if (headerBinding == null) {
                View headerView = getLayoutInflater().inflate(R.layout.header_posts_comment_detail,
                        contentBinding.commentList, false);
                int i = R.id.cl_like_comment;
                ConstraintLayout clLikeComment = ViewBindings.findChildViewById(headerView, i);
                if (clLikeComment != null) {
                    i = R.id.etv_content;
                    ExpandableTextView etvContent = ViewBindings.findChildViewById(headerView, i);
                    if (etvContent != null) {
                        i = R.id.level_info;
                        LevelMedalView levelInfo = ViewBindings.findChildViewById(headerView, i);
                        if (levelInfo != null) {
                            i = R.id.ng_comment_image_list;
                            NineGridRecyclerView ngCImageList = ViewBindings.findChildViewById(headerView, i);
                            if (ngCImageList != null) {
                                i = R.id.riv_avatar;
                                ShapeableImageView rivAvatar = ViewBindings.findChildViewById(headerView, i);
                                if (rivAvatar != null) {
                                    i = R.id.tv_all_reply_count;
                                    TextView tvCommentsCount = ViewBindings.findChildViewById(headerView, i);
                                    if (tvCommentsCount != null) {
                                        i = R.id.tv_follow_user;
                                        TextView tvFollowUser = ViewBindings.findChildViewById(headerView, i);
                                        if (tvFollowUser != null) {
                                            i = R.id.tv_like;
                                            TextView tvLike = ViewBindings.findChildViewById(headerView, i);
                                            if (tvLike != null) {
                                                i = R.id.tv_name_desc;
                                                TextView tvNameDesc = ViewBindings.findChildViewById(headerView, i);
                                                if (tvNameDesc != null) {
                                                    i = R.id.tv_nickname;
                                                    TextView tvNickname = ViewBindings.findChildViewById(headerView, i);
                                                    if (tvNickname != null) {
                                                        i = R.id.user_extra_info;
                                                        LinearLayout llUserExtraInfo = ViewBindings.findChildViewById(headerView, i);
                                                        if (llUserExtraInfo != null) {
                                                            i = R.id.user_title;
                                                            UserTitleView userTitle = ViewBindings.findChildViewById(headerView, i);
                                                            if (userTitle != null) {
                                                                i = R.id.view_segment;
                                                                View viewSegment = ViewBindings.findChildViewById(headerView, i);
                                                                if (viewSegment != null) {
                                                                    i = R.id.vip;
                                                                    ImageView vip = ViewBindings.findChildViewById(headerView, i);
                                                                    if (vip != null) {
                                                                        headerBinding = new HeaderPostsCommentDetailBinding(
                                                                                (ConstraintLayout) headerView,
                                                                                etvContent,
                                                                                levelInfo,
                                                                                ngCImageList, rivAvatar,
                                                                                tvCommentsCount, tvLike,
                                                                                tvNameDesc, tvNickname, userTitle, vip);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (headerBinding == null) {
                    throw new NullPointerException(
                            "Missing required view with ID: "
                            .concat(headerView.getResources().getResourceName(i))
                    );
                }

            }
            // The avatar listener is attached on every refresh, with 0 as its second argument.
            headerBinding.rivAvatar.setOnClickListener(new ActivityClickListener(this, 0));

            // The holder is built once from the binding; later refreshes only hand the current
            // comment object to the existing header adapter.
            if (postsCommentHolder == null) {
                postsCommentHolder = new PostsCommentHolder(headerBinding, getActivity(),
                        enableUserComment)
                ;
            } else {
                if (headerAdapter != null) {
                    headerAdapter.comment = comment;
                }
            }
            // The entry text names the comment's author, and is set in bold when that author's
            // account is logged off.
            replyEntryBinding.entryText.setText(getString(R.string.reply_to, comment.user.getNickName(getActivity())));
            replyEntryBinding.entryText.setTypeface(comment.user.isLogOff() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);

        } else {
            // During pull-to-refresh the refresh header is the progress indicator, so the loading
            // adapter is shown only otherwise.
            if (!contentBinding.refreshLayout.isRefreshing()) {
                contentBinding.commentList.setAdapter(new CommonLoadingAdapter());
            }
            // Requests identify a logged-in user with their selected title and level, and
            // otherwise fall back to the device id.
            UserInfo userInfo = AccountManager.getInstance().getUserInfo();
            User user;
            if (userInfo != null) {
                user = User.from(userInfo, AppPrefs.getUserTitleSelected(), AccountManager.getInstance().getLevelInfo());
            } else {
                user = User.from(DeviceUtils.getDeviceId2());
            }

            GetMessageDetailRequest getMessageDetailRequest = new GetMessageDetailRequest(
                user, cid,
                new NetworkResponseHandler() {
                    @Override
                    public void handleSuccess(@NonNull UUNetworkResponse response) {
                        // On success the fetched comment replaces the field, the open log is
                        // written, the header is bound, and replies are loaded for the current
                        // page.
                        comment = ((CommentResponse) ((CommentProxyResponse) response).result).comment;
                        EventLogger.Holder.INSTANCE.log(new CommentDetailOpenLog(comment));
                        loadComment(true);
                        loadReplies();
                    }

                    @Override
                    public boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
                        if (contentBinding.refreshLayout.isRefreshing()) {
                            contentBinding.refreshLayout.finishRefresh();
                        }
                        // Both failure paths close the screen; a "post message not found" status
                        // shows the not-existed toast, and any other status shows the server
                        // message.
                        if ("post message not found".equals(failureResponse.status)) {
                            UUToast.display(R.string.comment_not_existed);
                            finish();
                            return true;
                        }
                        UUToast.display(failureResponse.message);
                        finish();
                        return false;
                    }

                    @Override
                    public void onError(@NonNull NetworkError error) {
                        // A network error also stops any refresh animation and closes the screen,
                        // since there is no comment to show.
                        if (contentBinding.refreshLayout.isRefreshing()) {
                            contentBinding.refreshLayout.finishRefresh();
                        }
                        UUToast.display(R.string.network_error_retry);
                        finish();
                    }
                }
            );
            addRequest(getMessageDetailRequest);
        }
    }

    /**
     * Fetches one page of replies for comment.cid and either appends it to the list or rebuilds
     * the whole adapter chain; it does nothing without a comment.
     */
    public final void loadReplies() {
        if (comment == null) {
            return;
        }

        // A non-refresh first-page load drops the adapter chain and shows a loading list, so the
        // success handler takes the rebuild branch. During pull-to-refresh the chain is kept, and
        // the append branch replaces the items instead.
        if (!contentBinding.refreshLayout.isRefreshing() &&
                page == 1) {
            concatAdapter = null;
            contentBinding.commentList.setAdapter(new CommonLoadingAdapter());
        }
        UserInfo userInfo = AccountManager.getInstance().getUserInfo();
        User user;
        if (userInfo != null) {
            user = User.from(userInfo, AppPrefs.getUserTitleSelected(), AccountManager.getInstance().getLevelInfo());
        } else {
            user = User.from(DeviceUtils.getDeviceId2());
        }
        GetCommentRepliesRequest getCommentRepliesRequest = new GetCommentRepliesRequest(
                user, comment.cid, page,
                new NetworkResponseHandler() {
                    @Override
                    public void handleSuccess(@NonNull UUNetworkResponse response) {
                        isRequesting = false;
                        // The response is dropped when a refresh is still marked active but the
                        // refresh header is no longer visible.
                        if (contentBinding.refreshLayout.isRefreshing() &&
                                !contentBinding.refreshHeader.isVisible()) {
                            return;
                        }
                        // A page of 10 or more replies counts as full. For example, 10 returned
                        // gives hasMore true, and 7 gives false.
                        hasMore = ((RepliesResponse) ((CommentProxyResponse) response).result).data.replies.size()
                                >= 10;

                        // The server's total count replaces any local increment or decrement made
                        // by the event handlers.
                        comment.replyCount = ((RepliesResponse) ((CommentProxyResponse) response).result).data.totalCount;
                        // Appends to the existing list, or replaces it when refreshing. For
                        // example, 20 shown plus a 5-reply page submits 25 items; under
                        // pull-to-refresh only the 5 new items are submitted.
                        if (concatAdapter != null && replyListAdapter != null) {
                            ArrayList<Reply> newList = new ArrayList<>();
                            if (!contentBinding.refreshLayout.isRefreshing()) {
                                newList.addAll(replyListAdapter.getCurrentList());
                            }
                            newList.addAll(((RepliesResponse) ((CommentProxyResponse) response).result).data.replies);
                            replyListAdapter.submitList(newList);
                        } else {
                            // Rebuilding always creates a fresh header adapter over the current
                            // comment and holder.
                            headerAdapter = new CommentHeaderAdapter(comment, postsCommentHolder);
                            // With no replies, the list is the header plus an empty placeholder,
                            // and no reply adapter or scroll listener is created.
                            if (((RepliesResponse) ((CommentProxyResponse) response).result).data.replies.isEmpty()) {
                                concatAdapter = new ConcatAdapter(
                                        headerAdapter, new ReplyEmptyAdapter()
                                );
                            } else {
                                replyListAdapter = new ReplyListAdapter(
                                        ((RepliesResponse) ((CommentProxyResponse) response).result).data.replies,
                                        getActivity(),
                                        comment, enableUserComment
                                );
                                // Header, replies and a footer built with 2, the filter_comment
                                // text and true.
                                concatAdapter = new ConcatAdapter(
                                        headerAdapter,
                                        replyListAdapter,
                                        new PostListFooterAdapter(2,
                                                getString(R.string.filter_comment),
                                                true)
                                );
                                // The scroll listener is added only once, so repeated rebuilds do
                                // not stack listeners on the list.
                                if (scrollListener == null) {
                                    scrollListener = new CommentScrollListener(PostsCommentDetailActivity.this);
                                    contentBinding.commentList.addOnScrollListener(scrollListener);
                                }
                            }
                            contentBinding.commentList.setAdapter(concatAdapter);
                        }
                        // Ends any pull-to-refresh animation once the list has been updated.
                        contentBinding.refreshLayout.finishRefresh();
                    }

                    @Override
                    public boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
                        isRequesting = false;
                        if (contentBinding.refreshLayout.isRefreshing()) {
                            contentBinding.refreshLayout.finishRefresh();
                        }
                        // A missing comment is broadcast as a TextHolder with its cid so other
                        // subscribers drop it; this screen then closes.
                        if (failureResponse.status.equals(
                                "post message not found")) {
                            UUToast.display(R.string.comment_not_existed);
                            EventBus.getDefault().post(
                                    new TextHolder(comment.cid));
                            finish();
                            return true;
                        }
                        // Unlike a failed comment fetch, other reply failures keep the screen open
                        // and show only the server message.
                        UUToast.display(failureResponse.message);
                        return false;
                    }

                    @Override
                    public void onError(@NonNull NetworkError error) {
                        // A network error while loading replies leaves the current list and screen
                        // in place and shows a retry toast.
                        isRequesting = false;
                        if (contentBinding.refreshLayout.isRefreshing()) {
                            contentBinding.refreshLayout.finishRefresh();
                        }
                        error.printStackTrace();
                        UUToast.display(R.string.network_error_retry);
                    }

                }
        );
        addRequest(getCommentRepliesRequest);
    }
}
