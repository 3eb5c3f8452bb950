/*
 * Builds the bottom-sheet menus for a comment or a reply, and the dialogs those menus lead to.
 * Each menu compares the logged-in user from AccountManager with the author to choose between a
 * delete entry and a report entry. It always offers copy, and offers reply when CommentSettings
 * allows it; reply goes through showReplyDialog. Compose dialogs open through CommentCommonDialog
 * only for a logged-in user, and otherwise login is requested instead. Deleting takes two steps: a
 * listener shows a confirmation dialog, and its delete button queues a request on the hosting
 * UUActivity with a callback that handles the server result.
 */
package app.image;

import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.uu.network.comment.DeleteCommentRequest;
import app.comment.request.DeleteMessageRequest;
import com.netease.ps.framework.utils.ClipboardUtils;
import app.eventlog.EventLogger;
import app.settings.CommentSettings;
import listener.ViewClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.netease.sj.R;
import com.netease.uu.activity.FeedbackActivity;
import com.netease.uu.core.UUActivity;
import com.netease.uu.dialog.CommentCommonDialog;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.ExtraPosts;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.log.PostVoteGuideComment;
import com.netease.uu.model.log.comment.ClickCommentCopyLog;
import com.netease.uu.model.log.comment.ClickCommentReplyCopyLog;
import com.netease.uu.model.log.comment.ClickCommentReplyLog;
import com.netease.uu.widget.UUToast;
import com.netease.uu.utils.FilePickerUtils;

/**
 * Holds only static helpers and keeps no state between calls. Each dialog captures in its click
 * handlers the values those handlers need.
 */
public final class CommentDialogs {

    /**
     * Shows the action menu for a top-level comment. The reply entry opens showReplyDialog with
     * the author's nickname as the name in the hint and no default text. Extra is only read there,
     * so it may be null.
     */
    public static void showCommentMenu(@NonNull final FragmentActivity activity,
                                       @NonNull final String postId,
                                       @NonNull final String commentId,
                                       @NonNull final String userId,
                                       @NonNull final String nickName,
                                       @NonNull final String content,
                                       final Extra extra,
                                       boolean replyAllowed) {
        UUBottomDialog dialog = new UUBottomDialog(activity);
        // Keeps the title to one line, so a long comment shows only its beginning in the header.
        dialog.binding.title.setSingleLine(true);
        // The title reads "nickname: content", with emoji tags in the content replaced through
        // EmojiManager2. For example, nickname "ann" and content "hi" give "ann: hi".
        dialog.setTitle(
                String.format(
                        "%s: %s",
                        nickName,
                        EmojiManager2.replaceEmojiTags(activity, content)
                )
        );

        UserInfo info = AccountManager.getInstance().getUserInfo();
        // self is false when nobody is logged in, so a logged-out viewer always gets report rather
        // than delete. When self is true, info is non-null, which DeleteCommentListener relies on.
        boolean self = info != null && userId.equals(info.id);

        Resources res = activity.getResources();
        // The reply entry appears only when CommentSettings.isReplyAllowed accepts the caller's
        // flag. On the viewer's own comment it is gray and gets false as its third argument;
        // otherwise it uses the highlight color and gets true.
        if (CommentSettings.isReplyAllowed(replyAllowed)) {
            dialog.addResItem(
                    R.string.reply,
                    self ? res.getColor(R.color.common_gray) : res.getColor(R.color.comment_highlight_text),
                    !self,
                    new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            showReplyDialog(activity,  nickName, extra, postId, commentId, null);
                        }
                    }
            );
        }

        // Copy is offered for every comment. The click is logged first, and the toast appears only
        // when ClipboardUtils reports that the copy succeeded.
        dialog.addResItem(R.string.copy_comment, res.getColor(R.color.common_gray), false, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventLogger.Holder.INSTANCE.log(new ClickCommentCopyLog());
                if (ClipboardUtils.copyString(v.getContext(), content)) {
                    UUToast.display(R.string.copied_to_clipboard);
                }
            }
        });

        // self makes delete and report mutually exclusive: the author sees delete in red, and
        // everyone else sees report.
        if (self) {
            DeleteCommentListener l = new DeleteCommentListener(activity, info, postId, commentId);
            dialog.addResItem(R.string.delete, res.getColor(R.color.common_red), false, l);
        }

        if (!self) {
            dialog.addResItem(R.string.report, res.getColor(R.color.common_gray), false, new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The report here carries the comment id, whereas the reply menu passes the
                    // parent id in this position.
                    FeedbackActivity.startContentReportForComment(v.getContext(),
                            postId, commentId, userId, nickName, content);
                }
            });
        }

        dialog.show();
    }

    /**
     * Opens the compose dialog for a post with mode value 4. Unlike showVoteGuideDialog, it logs
     * nothing.
     */
    public static void showPostCommentDialog(@NonNull final FragmentActivity activity,
                                             @NonNull final String postId,
                                             @Nullable final String defaultText,
                                             @Nullable final Extra extra) {
        showCommentDialog(activity, 4, postId, defaultText, extra);
    }

    public static void showVoteGuideDialog(@NonNull final FragmentActivity activity,
                                             @NonNull final String postId,
                                             @Nullable final String defaultText,
                                             final Extra extra) {
        // The vote-guide event is logged before the login check, so it is recorded even when a
        // logged-out user gets the login prompt instead of the dialog.
        EventLogger.Holder.INSTANCE.log(new PostVoteGuideComment());
        showCommentDialog(activity, 8, postId, defaultText, extra);
    }

    /**
     * The shared path for showPostCommentDialog (mode 4) and showVoteGuideDialog (mode 8). The
     * mode value is passed through unchanged.
     */
    public static void showCommentDialog(@NonNull final FragmentActivity activity,
                                          int mode,
                                          @NonNull final String postId,
                                          @Nullable final String defaultText,
                                          @Nullable final Extra extra) {
        UserInfo info = AccountManager.getInstance().getUserInfo();
        // Without a logged-in user no dialog opens. The login flow is requested with a null second
        // argument, and the attempt ends here.
        if (info == null) {
            AccountManager.getInstance().requireLogin(activity, null);
        } else {
            String hint = activity.getResources().getString(R.string.click_to_comment_post_hint);
            // A new Extra is built that carries only the posts of the caller's extra, so no other
            // field of the passed object is forwarded. A null extra gives an Extra whose posts are
            // null.
            Extra extraCopy = new Extra();
            extraCopy.posts = extra != null ? extra.posts : null;
            // The fourth and fifth arguments are null here, where showReplyDialog passes the
            // comment id and its defaultText.
            CommentCommonDialog.start(activity,
                    mode,
                    info,
                    postId,
                    null,
                    null,
                    hint,
                    defaultText,
                    extraCopy);
        }
    }

    /**
     * Opens the compose dialog with mode value 5 for commentId. reportedUserId is only formatted
     * into the hint, and both menus in this class pass the author's nickname for it.
     */
    public static void showReplyDialog(@NonNull final FragmentActivity activity,
                                       @NonNull final String reportedUserId,
                                       final Extra extra,
                                       final String postId,
                                       @NonNull final String commentId,
                                       final String defaultText
    ) {
        UserInfo info = AccountManager.getInstance().getUserInfo();
        if (info == null) {
            AccountManager.getInstance().requireLogin(activity, null);
        } else {
            // The hint is reply_to_placeholder formatted with that name. For example, a nickname
            // "ann" becomes the placeholder's argument.
            String hint = activity.getResources().getString(R.string.reply_to_placeholder, reportedUserId);
            // Builds the same posts-only Extra copy as showCommentDialog, with the same null
            // handling.
            Extra extraCopy = new Extra();
            extraCopy.posts = extra != null ? extra.posts : null;
            CommentCommonDialog.start(activity,
                    5,
                    info,
                    postId,
                    commentId,
                    defaultText,
                    hint,
                    null,
                    extraCopy);
        }
    }

    /**
     * Click handler for the delete entry on the viewer's own comment. It keeps the activity, the
     * logged-in user and both ids so the later confirm step can build the request.
     */
    private static final class DeleteCommentListener extends ViewClickListener {
        private final FragmentActivity activity;
        private final UserInfo info;
        private final String postId;
        private final String commentId;

        DeleteCommentListener(FragmentActivity activity,
                              UserInfo info,
                              String postId,
                              String commentId) {
            this.activity = activity;
            this.info = info;
            this.postId = postId;
            this.commentId = commentId;
        }

        @Override
        public void onViewClick(View v) {
            // The confirmation uses the positive slot for cancel, with no handler, and the
            // negative slot for delete, tinted red. Only the delete button sends anything.
            UUAlertDialog dialog = new UUAlertDialog(v.getContext());
            dialog.setMessage(R.string.comment_delete_confirm);
            dialog.setPositiveButton(R.string.cancel, null);
            int red = activity.getResources().getColor(R.color.common_red);
            dialog.binding.negative.setTextColor(red);
            dialog.setNegativeButton(R.string.delete, new ConfirmDeleteCommentListener(this));
            dialog.show();
        }

        /**
         * A static nested class, so it reaches the stored values through an explicit reference to
         * its DeleteCommentListener.
         */
        private static final class ConfirmDeleteCommentListener extends ViewClickListener {
            private final DeleteCommentListener outer;

            private ConfirmDeleteCommentListener(DeleteCommentListener outer) {
                this.outer = outer;
            }

            /**
             * The activity must be a UUActivity, or the cast fails. Queues a DeleteMessageRequest
             * for commentId whose DeleteCommentCallback handles success, failure and network
             * errors.
             */
            @Override
            public void onViewClick(View v) {
                ((UUActivity) outer.activity).addRequest(new DeleteMessageRequest(
                        outer.postId,
                        outer.info,
                        outer.commentId,
                        new DeleteCommentCallback(outer.postId, outer.commentId)
                ));
            }
        }
    }

    /**
     * Same layout as showCommentMenu, applied to a reply. It adds click logging with a community
     * id, and uses parentId as the id for the report and for the delete request.
     */
    public static void showReplyMenu(@NonNull final FragmentActivity activity,
                                     @NonNull final String postId,
                                     @NonNull final String commentId,
                                     @NonNull final String parentId,
                                     @NonNull final String userId,
                                     @NonNull final String nickName,
                                     @NonNull final String content,
                                     @Nullable final Extra extra,
                                     boolean replyAllowed) {
        UUBottomDialog dialog = new UUBottomDialog(activity);
        dialog.binding.title.setSingleLine(true);
        dialog.setTitle(
                String.format(
                        "%s: %s",
                        nickName,
                        EmojiManager2.replaceEmojiTags(activity, content)
                )
        );

        UserInfo info = AccountManager.getInstance().getUserInfo();
        // Unlike showCommentMenu, equals is called on info.id here, so the logged-in user's id
        // must be non-null.
        boolean self = info != null && info.id.equals(userId);

        Resources res = activity.getResources();
        ExtraPosts posts;
        final String communityId;
        // communityId falls back to an empty string when extra or its posts is missing. The reply
        // and copy handlers capture it for their logs.
        if (extra != null && (posts = extra.posts) != null) {
            communityId = posts.getCommunityId();
        } else {
            communityId = "";
        }
        if (CommentSettings.isReplyAllowed(replyAllowed)) {
            dialog.addResItem(
                    R.string.reply,
                    self ? res.getColor(R.color.common_gray) : res.getColor(R.color.comment_highlight_text),
                    !self,
                    new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            // Logs the reply click with the community, post, comment and parent
                            // ids, then opens the reply dialog for commentId.
                            EventLogger.Holder.INSTANCE.log(new ClickCommentReplyLog(communityId, postId, commentId, parentId));
                            showReplyDialog(activity,  nickName, extra,
                                    postId, commentId, parentId);
                        }
                    }
            );
        }

        dialog.addResItem(R.string.copy_comment, res.getColor(R.color.common_gray), false, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Logs the copy click as a reply copy with the same four ids before copying.
                EventLogger.Holder.INSTANCE.log(new ClickCommentReplyCopyLog(communityId, postId, commentId, parentId));
                if (ClipboardUtils.copyString(v.getContext(), content)) {
                    UUToast.display(R.string.copied_to_clipboard);
                }
            }
        });

        // As in the comment menu, the author sees delete and everyone else sees report.
        if (self) {
            DeleteReplyListener l = new DeleteReplyListener(activity, info, postId, commentId, parentId);
            dialog.addResItem(R.string.delete, res.getColor(R.color.common_red), false, l);
        }

        if (!self) {
            dialog.addResItem(R.string.report, res.getColor(R.color.common_gray), false, new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    // The report for a reply is keyed by parentId, not commentId.
                    FeedbackActivity.startContentReportForReply(v.getContext(),
                            postId, parentId, userId, nickName, content);
                }
            });
        }

        dialog.show();
    }


    /**
     * Delete handler for the viewer's own reply. It keeps commentId as well as parentId because
     * the result callback receives both.
     */
    private static final class DeleteReplyListener extends ViewClickListener {
        private final FragmentActivity activity;
        private final UserInfo info;
        private final String postId;
        private final String commentId;
        private final String parentId;

        DeleteReplyListener(FragmentActivity activity,
                            UserInfo info,
                            String postId,
                            String commentId,
                            String parentId) {
            this.activity = activity;
            this.info = info;
            this.postId = postId;
            this.commentId = commentId;
            this.parentId = parentId;
        }

        @Override
        public void onViewClick(View v) {
            // Built on the stored activity, whereas the comment version uses the clicked view's
            // context.
            UUAlertDialog dialog = new UUAlertDialog(activity);
            dialog.setMessage(R.string.reply_delete_confirm);
            dialog.setPositiveButton(R.string.cancel, null);
            int red = activity.getResources().getColor(R.color.common_red);
            dialog.binding.negative.setTextColor(red);
            dialog.setNegativeButton(R.string.delete, new ConfirmDeleteReplyListener(this));
            dialog.show();
        }

        /**
         * Static nested class; it reaches the stored ids and user through its outer reference.
         */
        private static final class ConfirmDeleteReplyListener extends ViewClickListener {
            private final DeleteReplyListener outer;

            private ConfirmDeleteReplyListener(DeleteReplyListener outer) {
                this.outer = outer;
            }

            /**
             * Casts the activity to UUActivity as the comment path does, but queues a
             * DeleteCommentRequest keyed by parentId. The result goes to CommentDeleteCallback
             * with all three ids.
             */
            @Override
            public void onViewClick(View v) {
                ((UUActivity) outer.activity).addRequest(new DeleteCommentRequest(
                        outer.postId,
                        outer.info,
                        outer.parentId,
                        new CommentDeleteCallback(outer.postId, outer.commentId, outer.parentId))
                );
            }
        }
    }

    /**
     * Loads a user's avatar into imageView through Glide and dims it when the account is logged
     * off. The URL first passes through FilePickerUtils.toDefaultScaledUrl, and the default user
     * cover shows while loading.
     */
    public static void loadUserAvatar(User user, ImageView imageView) {
        if (user.isLogOff()) {
            // Saturation 0 renders the image in grayscale, and alpha 128 out of 255 draws it at
            // about half opacity.
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            imageView.setColorFilter(new ColorMatrixColorFilter(cm));
            imageView.setImageAlpha(128);
        } else {
            // Both values are reset explicitly, because a view that earlier showed a logged-off
            // user would otherwise keep the gray, half-transparent look.
            imageView.setColorFilter(null);
            imageView.setImageAlpha(255);
        }
        ((RequestBuilder) Glide
                .with(imageView)
                .load(FilePickerUtils.toDefaultScaledUrl(user.avatar))
                .placeholder(R.drawable.img_cover_user_default_light))
                .into(imageView);
    }
}
