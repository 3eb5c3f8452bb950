/*
 * Binds one reply under a fixed parent comment in a list, showing the avatar, name, time and
 * device line, rich-text content, images, user title, level badge and like state. The parent
 * comment and clickable flag are set once at construction. bind stores the reply that the row
 * click, like task and updateLikeState read later, so bind must run before any of them. Because
 * holders are recycled, bind resets every view it touches on both branches.
 */
package com.netease.uu.holder;

import listener.ViewClickListener;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieDrawable;
import com.netease.uu.utils.TimeUtils;
import com.netease.nim.uikit.business.team.activity.ApplyVerifyClickListener;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.uu.common.databinding.ItemCommentReplyBinding;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.Comment;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.ExtraPosts;
import com.netease.uu.model.comment.Reply;
import com.netease.uu.model.growth.LevelInfo;

import app.comment.ui.OpenWebLinkClickListener2;
import app.comment.ui.ReplyDrawableBinder;
import app.comment.ui.ReplyLikeTask;
import app.comment.ui.ReplyLongClickListener;
import app.comment.ui.ReplyTextBinder;
import app.comment.ui.ReplyTextBinder2;
import app.image.AccountManager;
import app.image.CommentDialogs;
import app.image.NumberFormatter;
import app.image.TypeSystemAdapter;
import app.image.AppPrefs;

import richtext.SpannableBuilder;
import spans.ColoredText;

import com.netease.uu.community.model.response.CommunitySetupResponse;

public class ReplyHolder extends RecyclerView.ViewHolder {

    public final ItemCommentReplyBinding binding;
    public final BaseActivity activity;
    public final Comment comment;
    /**
     * Stays null until bind runs, and the click listener and updateLikeState dereference it
     * without a check.
     */
    public Reply reply = null;
    public Toast toast;
    public final boolean clickable;
    public final LottieDrawable likeDrawable;
    public final LottieDrawable dislikeDrawable;

    public static final int DEFAULT_VALUE = 0;
    public final Runnable likeRunnable = new ReplyLikeTask(this);

    public ReplyHolder(ItemCommentReplyBinding binding, BaseActivity activity, Comment comment,
                       boolean clickable) {
        super(binding.getRoot());
        this.binding = binding;
        this.activity = activity;
        this.comment = comment;
        this.clickable = clickable;
        likeDrawable = TypeSystemAdapter.createLottieDrawable(activity, "like_light.json");
        dislikeDrawable = TypeSystemAdapter.createLottieDrawable(activity, "dislike_light.json");

        this.binding.getRoot().setOnLongClickListener(new ReplyLongClickListener(ReplyHolder.this));

        // The listener stays attached even when clickable is false and just returns, so the row
        // still takes taps. When clickable, it opens a reply dialog aimed at this reply inside the
        // parent comment's pid and cid.
        this.binding.getRoot().setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (!clickable) {
                    return;
                }
                CommentDialogs.showReplyDialog(activity, reply.user.getNickName(activity), reply.extra, comment.pid,
                        comment.cid, reply.rid);
            }
        });

        this.binding.content.setEnableEmoji(true);
        this.binding.avatar.setOnClickListener(new ApplyVerifyClickListener(this, 2));
    }

    public final void bind(Reply reply) {
        this.reply = reply;
        CommentDialogs.loadUserAvatar(reply.user, binding.avatar);
        binding.username.setText(reply.user.getNickName(activity));
        binding.username
                .setTypeface(reply.user.isLogOff() ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // createdTime is in seconds and the formatter takes milliseconds; for example, 90 becomes
        // 90000.
        String time = TimeUtils.getFormatTime(true, reply.createdTime * 1000L);
        // Device stays empty for a non-official user with no extra, so the formatted line is the
        // time followed by one trailing space.
        String device = "";
        if (reply.user.userType == 3) {// official account
            device = binding.getRoot().getResources().getString(R.string.official_account);
        } else {
            Extra extra = reply.extra;
            if (extra != null) {
                device = activity.getString(R.string.from_device_placeholder, extra.getDisplayDeviceName());
            }
        }
        binding.timeAndDevice.setText(String.format("%s %s", time, device));

        // The content view is hidden for a null or empty string, but the rich text is still built
        // below.
        binding.content.setVisibility(TextUtils.isEmpty(reply.content) ? View.GONE : View.VISIBLE);
        // Without a replied-to user the builder starts empty. Otherwise the content is prefixed
        // with the reply string, a space, the replied-to nickname in its own colour, and ": ".
        if (reply.commentedUser == null) {
            binding.content.buildRichText(new SpannableBuilder(null),
                    reply.content,
                    new ReplyTextBinder(this, reply));
        } else {
            SpannableBuilder builder = new SpannableBuilder(activity.getString(R.string.reply));
            builder.append(" ");
            builder.appendColored(new ColoredText(reply.commentedUser.getNickName(activity),
                    ContextCompat.getColor(activity, R.color.reply_user_name_color)));
            builder.append(": ");
            binding.content.buildRichText(builder, reply.content, new ReplyTextBinder2(this, reply));
        }

        // Passing false sets the like state without animating, so a rebound row does not replay
        // the toggle.
        updateLikeState(false);

        // Both branches set background and listener because a recycled holder may carry the other
        // state. The non-clickable branch also turns off clickability, which setting the listener
        // to null alone does not do.
        if (!clickable) {
            binding.likeCount.setBackgroundResource(R.color.transparent);
            binding.likeCount.setOnClickListener(null);
            binding.likeCount.setClickable(false);
        } else {
            binding.likeCount.setBackgroundResource(R.drawable.item_bg_light_borderless);
            binding.likeCount.setOnClickListener(new com.netease.nim.uikit.business.team.activity.TeamActionClickListener(this, 2));
        }

        Extra extra = reply.extra;
        // Images need a non-empty image list. Posts, when present, supply the community
        // id passed to the image view.
        if (extra != null && extra.images != null
                && extra.images.size() > 0) {
            binding.commentImages.setVisibility(View.VISIBLE);
            ExtraPosts posts = reply.extra.posts;
            // A null posts entry passes a null community id; the pid always comes from the parent
            // comment.
            String communityId = posts != null ? posts.getCommunityId() : null;
            String pid = comment.pid;
            binding.commentImages.display(reply.extra.images, activity, communityId, pid);
        } else {
            binding.commentImages.setVisibility(View.GONE);
        }

        // The title is made INVISIBLE rather than GONE, so it keeps its space when there is no
        // title. noUserTitle is only ever hidden here, so when userExtra is null it keeps whatever
        // visibility it already had.
        binding.userTitle.setVisibility(View.INVISIBLE);
        if (reply.user.userExtra != null) {
            binding.noUserTitle.setVisibility(View.GONE);
            if (reply.user.userExtra.userTitle != null) {
                binding.userTitle.setVisibility(View.VISIBLE);
                binding.userTitle.setUserTitle(
                        binding.userTitle.getContext(), reply.user.userExtra.userTitle, true,
                        0.5f, 8, new Rect(4, 0, 4, 0)
                );
            }
        }

        // A missing level is filled in and written back into the reply's user model, so later
        // binds of the same reply skip the lookup. The signed-in user's own reply takes the
        // account's level, and anyone else's takes the community setup level. When neither is
        // available, a new LevelInfo is used only for display.
        LevelInfo levelInfo = null;
        if (reply.user.userExtra != null) {
            if (reply.user.userExtra.levelInfo == null) {
                CommunitySetupResponse communitySetup = AppPrefs.getCommunitySetup();
                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                // The signed-in user's id is assumed non-null.
                if (userInfo != null && userInfo.id.equals(reply.user.uid)) {
                    reply.user.userExtra.levelInfo = AccountManager.getInstance().getLevelInfo();
                } else if (communitySetup != null && communitySetup.getLevelInfo() != null) {
                    reply.user.userExtra.levelInfo = communitySetup.getLevelInfo();
                }
            }
            levelInfo = reply.user.userExtra.levelInfo;
        }
        if (levelInfo == null) {
            levelInfo = new LevelInfo();
        }
        binding.levelView.setVisibility(View.VISIBLE);
        binding.levelView.setLevel(levelInfo.getLevel());
        binding.levelView.setOnClickListener(new OpenWebLinkClickListener2());
    }

    /**
     * Reads reply directly, so calling this before bind throws.
     */
    public final void updateLikeState(boolean animate) {
        binding.likeCount.setText(NumberFormatter.format(reply.likeCount, true));
        binding.likeCount.setActivated(reply.liked == 1);
        TypeSystemAdapter.animateLikeToggle(likeDrawable, dislikeDrawable, reply.liked == 1, animate,
                new ReplyDrawableBinder(this));
    }
}
