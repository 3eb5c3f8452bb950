/*
 * Drives the bottom toolbar of a post-detail web page. It binds the comment, like, favorite and
 * reply views, keeps their counts and toggled flags in one shared PostDetailState, and forwards
 * comment and reply events from EventBus to the page as JavaScript calls. The click listeners and
 * callbacks in this package change that state and then call refreshLike, refreshFavorite or
 * notifyPostUpdate. onCreate must run before any refresh or setCommentCount, because those need
 * replyBinding. onCreate registers for events and onDestroy unregisters.
 */
package app.community.post;

import com.netease.uu.web.observer.WebActivityLifeCycleObserver;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieDrawable;
import com.google.gson.JsonObject;
import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.common.databinding.ItemReplyEntryBinding;
import com.netease.uu.dialog.ModifyUserInfoDialog;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.ListServerParams;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.ExtraPosts;
import com.netease.uu.model.log.community.PostDetailVisitDurationLog;
import com.netease.uu.web.viewmodel.PostDetailViewModel;

import app.image.NumberFormatter;
import app.image.PushPermissionHelper;
import app.image.TypeSystemAdapter;
import app.chat.FragmentRunnable;
import app.eventlog.EventLogger;

import app.model.TextHolder;
import app.model.LabelPair;
import app.model.ReplyPostedEvent;
import app.model.TextPair;

import util.DataChecks;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class PostDetailPresenter extends WebActivityLifeCycleObserver {
    /**
     * Read from the launch intent in onCreate and may be null; then buildExtra stores a null
     * category and the visit log gets null id and name.
     */
    public CommunityCategory category;
    /**
     * Posted with a 200 ms delay, after removing any pending copy, by LikeActionCallback;
     * favoriteSyncTask is used the same way by FavoriteActionCallback.
     */
    public PostLikeSyncTask likeSyncTask;
    public FragmentRunnable favoriteSyncTask;
    public final WebViewActivity activity;
    public String pageKey;
    public String pageTag;
    /**
     * Assigned only in onCreate; refreshLike, refreshFavorite and setCommentCount throw an
     * uninitialized-property exception while it is null.
     */
    public ItemReplyEntryBinding replyBinding;
    public final View rootView;
    public ListServerParams listServerParams;
    public PostDetailViewModel viewModel;

    /**
     * One state object shared by reference: the listeners in this package mutate its fields
     * directly and then ask the presenter to redraw.
     */
    public final PostDetailState state = new PostDetailState();
    /**
     * Loaded once in the constructor; each like or favorite pair is handed to animateLikeToggle
     * together with the current flag.
     */
    public final LottieDrawable likeAnimation;
    public final LottieDrawable dislikeAnimation;
    public final LottieDrawable favoriteAnimation;
    public final LottieDrawable unfavoriteAnimation;
    public boolean pendingPushDialog;

    @org.greenrobot.eventbus.Subscribe
    public final void onCommentCreated(TextPair event) throws JSONException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        WebViewActivity webViewActivity = this.activity;
        if (!PushPermissionHelper.showPushPermissionDialog(webViewActivity, "comment_post", R.string.comment_post, new ReshowDialogOnDismissListener(this))) {
            ModifyUserInfoDialog.showIfDefaultProfile(webViewActivity);
        }
        WebViewFragment fragment = webViewActivity.webViewFragment;
        if (fragment != null) {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("cid", event.value);
            fragment.callJs("posts_comment_success", jSONObject.toString());
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public final void onCommentDeleted(TextHolder event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        WebViewFragment fragment = this.activity.webViewFragment;
        if (fragment != null) {
            fragment.callJs("posts_comment_success", (String) null);
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public final void onReplyCreatedEvent(ReplyPostedEvent event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        try {
            JSONObject jSONObject = new JSONObject();
            if (DataChecks.isNotEmpty(event.replyId)) {
                jSONObject.put("comment_id", event.commentId);
                jSONObject.put("reply_id", event.replyId);
                WebViewFragment fragment = this.activity.webViewFragment;
                if (fragment != null) {
                    fragment.callJs("reply_comment_reply_success", jSONObject.toString());
                    return;
                }
                return;
            }
            jSONObject.put("cid", event.commentId);
            jSONObject.put("delete", false);
            WebViewFragment fragment2 = this.activity.webViewFragment;
            if (fragment2 != null) {
                fragment2.callJs("posts_reply_success", jSONObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero and negative counts show as "0" without calling NumberFormatter, so a count that
     * reached -1 still displays 0; positive counts go to NumberFormatter with the flag true.
     */
    public final String formatCount(int count) {
        if (count <= 0) {
            return "0";
        }
        return String.valueOf(NumberFormatter.format(count, true));
    }

    /**
     * Wraps both strings and the current category, which may be null, in an ExtraPosts. When the
     * first argument fails DataChecks.isNotEmpty, it returns null instead of an empty Extra.
     */
    public final Extra buildExtra(String postId, String coid) {
        if (!DataChecks.isNotEmpty(postId)) {
            return null;
        }
        Extra extra = new Extra();
        extra.posts = new ExtraPosts(postId, this.category, coid);
        return extra;
    }

    /**
     * Static, with the presenter passed in. Example: action "like", num 6, state true sends
     * {"action":"like","state":true,"num":6} to posts_update_action. Nothing is sent when no web
     * fragment is attached.
     */
    public static final void notifyPostUpdate(PostDetailPresenter presenter, String action, int num, boolean state) {
        Objects.requireNonNull(presenter);
        JsonObject json = new JsonObject();
        json.addProperty("action", action);
        json.addProperty("state", state);
        json.addProperty("num", num);
        WebViewFragment fragment = presenter.activity.webViewFragment;
        if (fragment != null) {
            fragment.callJs("posts_update_action", json.toString());
        }
    }

    /**
     * Sets the count text and the activated flag, then passes both drawables, the current flag and
     * the animate switch to animateLikeToggle. Its callback puts the resulting drawable on the
     * favorite icon. animate is true after a user toggle.
     */
    public final void refreshFavorite(boolean animate) {
        ItemReplyEntryBinding itemReplyEntryBinding = this.replyBinding;
        if (itemReplyEntryBinding != null) {
            itemReplyEntryBinding.favoriteNum.setText(formatCount(this.state.favoriteCount));
            ItemReplyEntryBinding itemReplyEntryBinding2 = this.replyBinding;
            if (itemReplyEntryBinding2 != null) {
                itemReplyEntryBinding2.favoriteNum.setActivated(this.state.favorited);
                // Callback given the chosen LottieDrawable; it re-reads replyBinding at call time
                // and throws if that is null.
                final class FavoriteIconLoaded extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    @Override
                    public Object invoke(Object value) {
                        LottieDrawable it = (LottieDrawable) value;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                        ItemReplyEntryBinding binding = PostDetailPresenter.this.replyBinding;
                        if (binding != null) {
                            binding.favorite.setImageDrawable(it);
                            return kotlin.Unit.INSTANCE;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("replyBinding");
                        throw null;
                    }

                    public FavoriteIconLoaded() {
                        super(1);
                    }
                }
                TypeSystemAdapter.animateLikeToggle(this.favoriteAnimation, this.unfavoriteAnimation, this.state.favorited, animate, new FavoriteIconLoaded());
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("replyBinding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("replyBinding");
        throw null;
    }

    /**
     * Same steps as refreshFavorite, applied to the like count text, the like flag and the like
     * icon.
     */
    public final void refreshLike(boolean animate) {
        ItemReplyEntryBinding itemReplyEntryBinding = this.replyBinding;
        if (itemReplyEntryBinding != null) {
            itemReplyEntryBinding.likeNum.setText(formatCount(this.state.likeCount));
            ItemReplyEntryBinding itemReplyEntryBinding2 = this.replyBinding;
            if (itemReplyEntryBinding2 != null) {
                itemReplyEntryBinding2.likeNum.setActivated(this.state.liked);
                // Callback given the chosen LottieDrawable; it re-reads replyBinding at call time
                // and throws if that is null.
                final class LikeIconLoaded extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
                    @Override
                    public Object invoke(Object value) {
                        LottieDrawable it = (LottieDrawable) value;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                        ItemReplyEntryBinding binding = PostDetailPresenter.this.replyBinding;
                        if (binding != null) {
                            binding.like.setImageDrawable(it);
                            return kotlin.Unit.INSTANCE;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("replyBinding");
                        throw null;
                    }

                    public LikeIconLoaded() {
                        super(1);
                    }
                }
                TypeSystemAdapter.animateLikeToggle(this.likeAnimation, this.dislikeAnimation, this.state.liked, animate, new LikeIconLoaded());
                return;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("replyBinding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("replyBinding");
        throw null;
    }

    /**
     * Logs how long the page has been open, but only when both the post_id and coid intent extras
     * are non-empty. Category id and name are logged as null when no category was passed.
     */
    public final void reportVisitDuration() {
        WebViewActivity webViewActivity = this.activity;
        String postId = webViewActivity.getIntent().getStringExtra("post_id");
        String coid = webViewActivity.getIntent().getStringExtra("coid");
        if (DataChecks.allNotEmpty(postId, coid)) {
            // Example: with an onCreate time of 10000 and elapsedRealtime at 70000, a duration of
            // 60000 ms is logged.
            long elapsedRealtime = SystemClock.elapsedRealtime() - getOnCreateTime();
            CommunityCategory communityCategory = this.category;
            String categoryId = communityCategory != null ? communityCategory.id : null;
            String categoryName = communityCategory != null ? communityCategory.name : null;
            kotlin.jvm.internal.Intrinsics.checkNotNull(coid);
            kotlin.jvm.internal.Intrinsics.checkNotNull(postId);
            EventLogger.logEvent(new PostDetailVisitDurationLog(coid, categoryId, categoryName, postId, elapsedRealtime, this.listServerParams));
        }
    }

    /**
     * The count is stored before the view is touched, so the state changes even when replyBinding
     * is null and the method then throws. CommentClickListener reads this count to choose between
     * jumping to comments and opening the dialog.
     */
    public final void setCommentCount(int commentCount) {
        this.state.commentCount = commentCount;
        ItemReplyEntryBinding itemReplyEntryBinding = this.replyBinding;
        if (itemReplyEntryBinding != null) {
            itemReplyEntryBinding.commentNum.setText(formatCount(commentCount));
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("replyBinding");
            throw null;
        }
    }

    public final String getPageKey() {
        return this.pageKey;
    }

    public final String getPageTag() {
        return this.pageTag;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        WebViewActivity activity = this.activity;
        this.viewModel = new ViewModelProvider(activity).get(PostDetailViewModel.class);
        View view = this.rootView;
        int resId = R.id.click_to_reply;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, resId);
        if (constraintLayout != null) {
            resId = R.id.comment;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, resId);
            if (imageView != null) {
                resId = R.id.comment_layout;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, resId);
                if (linearLayout != null) {
                    resId = R.id.comment_num;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, resId);
                    if (textView != null) {
                        resId = R.id.favorite;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, resId);
                        if (imageView2 != null) {
                            resId = R.id.favorite_layout;
                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, resId);
                            if (linearLayout2 != null) {
                                resId = R.id.favorite_num;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, resId);
                                if (textView2 != null) {
                                    resId = R.id.like;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, resId);
                                    if (imageView3 != null) {
                                        resId = R.id.like_layout;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, resId);
                                        if (linearLayout3 != null) {
                                            resId = R.id.like_num;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, resId);
                                            if (textView3 != null) {
                                                resId = R.id.place;
                                                if (ViewBindings.findChildViewById(view, resId) != null) {
                                                    resId = R.id.reply_to;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, resId);
                                                    if (textView4 != null) {
                                                        this.replyBinding = new ItemReplyEntryBinding(view, constraintLayout, linearLayout, textView, imageView2, linearLayout2, textView2, imageView3, linearLayout3, textView3, textView4);
                                                        // The push dialog is offered only when the launch
                                                        // intent asks for it. check_account_state decides
                                                        // whether the profile prompt follows, either at once
                                                        // if the dialog is not shown or on its dismissal
                                                        // through ConditionalDismissListener.
                                                        if (activity.getIntent().getBooleanExtra("show_push_dialog", false)) {
                                                            boolean checkAccountState = activity.getIntent().getBooleanExtra("check_account_state", false);
                                                            if (!PushPermissionHelper.showPushPermissionDialog(activity, "publish_post", R.string.publish_post,
                                                                    new ConditionalDismissListener(checkAccountState, this)) &&
                                                                    checkAccountState) {
                                                                ModifyUserInfoDialog.showIfDefaultProfile(activity);
                                                            }
                                                        }
                                                        // Must come after replyBinding is assigned, since
                                                        // setCommentCount throws without it; the comment
                                                        // text starts at "0".
                                                        setCommentCount(0);
                                                        this.category = activity.getIntent().getParcelableExtra("category");
                                                        this.listServerParams = activity.getIntent().getParcelableExtra("list_server_params");
                                                        // Registered last, so event handlers never run
                                                        // before the binding and intent extras are in place.
                                                        org.greenrobot.eventbus.EventBus.getDefault().register(this);
                                                        return;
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
        // Reached only when a lookup returned null; resId then still holds that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(resId)));
    }

    @Override
    public final void onDestroy() {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @org.greenrobot.eventbus.Subscribe
    public final void onReplyDeleteEvent(LabelPair event) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(event, "event");
        try {
            JSONObject jSONObject = new JSONObject();
            if (DataChecks.isNotEmpty(event.value)) {
                jSONObject.put("comment_id", event.key);
                jSONObject.put("reply_id", event.value);
                WebViewFragment fragment = this.activity.webViewFragment;
                if (fragment != null) {
                    fragment.callJs("delete_self_reply", jSONObject.toString());
                    return;
                }
                return;
            }
            jSONObject.put("cid", event.key);
            jSONObject.put("delete", true);
            WebViewFragment fragment2 = this.activity.webViewFragment;
            if (fragment2 != null) {
                fragment2.callJs("posts_reply_success", jSONObject.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps pageKey and pageTag in the superclass and in the fields returned by the getters. All
     * four Lottie drawables are created here, so refreshLike and refreshFavorite only choose
     * between ready drawables.
     */
    public PostDetailPresenter(WebViewActivity activity, View rootView, String pageKey, String pageTag) {
        super(pageKey, pageTag);
        this.pageKey = pageKey;
        this.pageTag = pageTag;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.rootView = rootView;
        this.likeAnimation = TypeSystemAdapter.createLottieDrawable(activity, "like_light_large.json");
        this.dislikeAnimation = TypeSystemAdapter.createLottieDrawable(activity, "dislike_light_large.json");
        this.favoriteAnimation = TypeSystemAdapter.createLottieDrawable(activity, "favorite_light.json");
        this.unfavoriteAnimation = TypeSystemAdapter.createLottieDrawable(activity, "cancel_favorite_light.json");
    }

    /**
     * Starts with empty strings and zero counts. Before any data is filled in, buildExtra with
     * communityId returns null, and a comment tap opens the dialog rather than jumping to
     * comments.
     */
    public static final class PostDetailState {
        public String postId;
        public String coid;
        public String replyToId;
        public int likeCount;
        public boolean liked;
        public int favoriteCount;
        public boolean favorited;
        public int commentCount;
        public String shareUrl;
        public String communityId;
        public String title;
        public String voteContent;

        public PostDetailState() {
            this.postId = "";
            this.coid = "";
            this.replyToId = "";
            this.likeCount = 0;
            this.liked = false;
            this.favoriteCount = 0;
            this.favorited = false;
            this.commentCount = 0;
            this.shareUrl = "";
            this.communityId = "";
            this.title = "";
            this.voteContent = "";
        }
    }
}
