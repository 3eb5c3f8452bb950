/*
 * Builds the long-press action sheets for post comments and their replies, opens the comment and
 * reply composers, and draws commenter avatars. Each sheet reads the logged-in user to decide
 * which items to show, so a user sees delete on their own entries and report on everyone else's.
 * Delete goes through a confirmation dialog, then a network request queued on the activity, and
 * the result is broadcast on the default EventBus as a deleted event. The public composer entry
 * points first send logged-out users to login and only then hand off to CommentCommonDialog.
 */
package com.netease.uu.utils;

import android.content.res.Resources;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.netease.ps.framework.utils.ClipboardUtils;
import com.netease.ps.framework.utils.ValidateUtils;
import listener.ViewClickListener;
import com.netease.uu.activity.FeedbackActivity;
import com.netease.uu.common.R;
import com.netease.uu.community.utils.CommunityEntryChecker;
import com.netease.uu.core.UUActivity;
import com.netease.uu.dialog.CommentCommonDialog;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.event.comment.CommentDeletedEvent;
import com.netease.uu.event.comment.ReplyDeletedEvent;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.BaseResponse;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.log.comment.ClickCommentCopyLog;
import com.netease.uu.model.log.comment.ClickCommentReplyCopyLog;
import com.netease.uu.model.log.comment.ClickCommentReplyLog;
import com.netease.uu.model.response.CommentProxyResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.network.comment.DeleteCommentRequest;
import com.netease.uu.network.comment.DeleteReplyRequest;
import com.netease.uu.widget.UUToast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import org.greenrobot.eventbus.EventBus;

public class CommentUtils {
    /**
     * Queues the delete on the hosting activity, so the activity must be a UUActivity or the cast
     * throws. Screens that show the comment learn of success only through the CommentDeletedEvent
     * posted here, keyed by pid and cid.
     */
    private static void deleteComment(@NonNull final FragmentActivity activity, @NonNull final UserInfo userInfo, @NonNull final String pid, @NonNull final String cid) {
        ((UUActivity)activity).addRequest(new DeleteCommentRequest(pid, userInfo, cid, new UUNetworkListener<CommentProxyResponse<BaseResponse>>() {
            @Override
            public void onError(@NonNull VolleyError error) {
                error.printStackTrace();
                UUToast.display(R.string.network_error_retry);
            }

            @Override
            public boolean onFailure(@NonNull FailureResponse<CommentProxyResponse<BaseResponse>> response) {
                // A "post message not found" status means the comment is already gone on the
                // server, so it gets the same deleted event as a success and the list can drop it.
                // Any other status just shows the server's message.
                if (response.status.equals("post message not found")) {
                    UUToast.display(R.string.comment_not_existed);
                    EventBus.getDefault().post(new CommentDeletedEvent(pid, cid));
                    return true;
                }
                UUToast.display(response.message);
                return false;
            }

            @Override
            public void onSuccess(@NonNull CommentProxyResponse<BaseResponse> response) {
                EventBus.getDefault().post(new CommentDeletedEvent(pid, cid));
            }
        }));
    }

    /**
     * Mirrors deleteComment for a reply: rid names what is deleted on the server. The
     * ReplyDeletedEvent posted on success carries only pid and cid, not rid.
     */
    private static void deleteCommentReply(@NonNull final FragmentActivity activity, @NonNull final UserInfo userInfo, @NonNull final String pid, @NonNull final String cid, @NonNull final String rid) {
        ((UUActivity)activity).addRequest(new DeleteReplyRequest(pid, userInfo, rid, new UUNetworkListener<CommentProxyResponse<BaseResponse>>() {
            @Override
            public void onError(@NonNull VolleyError error) {
                error.printStackTrace();
                UUToast.display(R.string.network_error_retry);
            }

            @Override
            public boolean onFailure(@NonNull FailureResponse<CommentProxyResponse<BaseResponse>> response) {
                // A "comment not found" status is handled as if the delete had worked: the user
                // gets the not-existed toast and the same ReplyDeletedEvent is posted.
                if (response.status.equals("comment not found")) {
                    UUToast.display(R.string.comment_not_existed);
                    EventBus.getDefault().post(new ReplyDeletedEvent(pid, cid));
                    return true;
                }
                UUToast.display(response.message);
                return false;
            }

            @Override
            public void onSuccess(@NonNull final CommentProxyResponse<BaseResponse> response) {
                EventBus.getDefault().post(new ReplyDeletedEvent(pid, cid));
            }
        }));
    }

    /**
     * Items are added in a fixed order: reply, copy, delete, report. Reply and delete depend on
     * CommunityEntryChecker allowing comments for this context. Delete needs the viewer to be the
     * author, and report needs them not to be. Example: a logged-out viewer has a null userInfo,
     * so isSelf is false; with comments allowed, the sheet shows reply, copy and report.
     */
    public static void showCommentActionSheet(@NonNull final FragmentActivity activity, @NonNull final String pid, @NonNull final String cid, @NonNull final String uid, @NonNull final String nickname, @NonNull final String content, final Extra extra, final boolean inCommunity) {
        UUBottomDialog dialog = new UUBottomDialog(activity);
        dialog.setSingleLineTitle(true);
        // The content is passed through EmojiManager before going into the one-line title, so the
        // title shows the normalized text rather than the raw stored message.
        dialog.setTitle(nickname + ": " + EmojiManager.normalizeMessage(activity, content));
        final UserInfo userInfo = UserManager.getInstance().getLoginUser();
        final boolean isSelf = userInfo != null && uid.equals(userInfo.id);
        Resources res = activity.getResources();
        boolean enableComment = CommunityEntryChecker.enableUserComment(inCommunity);

        if (enableComment) {
            // On one's own comment the reply item is drawn gray and gets false for the flag
            // argument. On anyone else's it uses the highlight color and true.
            dialog.addResItem(R.string.reply, res.getColor(isSelf ? R.color.common_gray : R.color.comment_highlight_text),
                    !isSelf, new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            showCommentReplyDialog(activity, nickname, extra, pid, cid, null);
                        }
                    });
        }

        // Copy is shown in every case. The "copied" toast appears only when ClipboardUtils reports
        // that the copy worked.
        dialog.addResItem(R.string.copy_comment, res.getColor(R.color.common_gray), false, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventLogger.getInstance().save(new ClickCommentCopyLog());
                if (ClipboardUtils.copyString(v.getContext(), content)) {
                    UUToast.display(R.string.copied_to_clipboard);
                }
            }
        });

        if (isSelf && enableComment) {
            dialog.addResItem(R.string.delete, res.getColor(R.color.common_red), false, new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    UUAlertDialog dialog = new UUAlertDialog(v.getContext());
                    dialog.setMessage(R.string.comment_delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveBtnTextColor(activity.getResources().getColor(R.color.common_red))
                            .setPositiveButton(R.string.delete, new ViewClickListener() {
                                @Override
                                public void onViewClick(View v) {
                                    // userInfo cannot be null here because this item is only added
                                    // when isSelf is true, and isSelf requires a logged-in user.
                                    CommentUtils.deleteComment(activity, userInfo, pid, cid);
                                }
                            });
                    dialog.show();
                }
            });
        }

        if (!isSelf) {
            dialog.addResItem(R.string.report, res.getColor(R.color.common_gray), false, new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    FeedbackActivity.startContentReportForComment(v.getContext(), pid, cid, uid, nickname, content);
                }
            });
        }

        dialog.show();
    }

    /**
     * Opens a top-level comment composer for a post. title, quotedId and hint all go through as
     * null, and nested is false.
     */
    public static void showCommentDialog(@NonNull FragmentActivity activity, @NonNull String pid, final Extra extra) {
        showCommentDialog(activity, pid, null, false, null,null, extra);
    }

    /**
     * Forwards its arguments in the positions the eight-argument overload expects, with nested
     * false and rid null.
     */
    public static void showCommentReplyDialog(@NonNull FragmentActivity activity, @NonNull String pid, final Extra extra, final String title, @NonNull String nickname, String cid) {
        showCommentReplyDialog(activity, pid, title, nickname, false, cid, null, extra);
    }

    /**
     * A logged-off user's avatar is turned gray by a zero-saturation color matrix and drawn at
     * alpha 128 of 255, roughly half opacity. The other branch puts back no filter and full alpha.
     * This explicit reset keeps a view that earlier showed a logged-off user from keeping the gray
     * look.
     */
    public static void showCommentUserAvatar(User user, ImageView imageView) {
        if (user.isLogOff()) {
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
            imageView.setColorFilter(filter);
            imageView.setImageAlpha(128);
        } else {
            imageView.setColorFilter(null);
            imageView.setImageAlpha(255);
        }
        // Glide shows the default cover as a placeholder until user.avatar loads.
        Glide.with(imageView).load(user.avatar).placeholder(R.drawable.img_cover_user_default_light).into(imageView);
    }

    /**
     * Opens CommentCommonDialog in mode 4. It passes only pid, the "click to comment" hint and a
     * new Extra that copies just the posts field of the caller's extra (null when extra is null).
     * The other fields of extra are not carried over.
     */
    private static void showPostsCommentInner(@NonNull final FragmentActivity activity, @NonNull final UserInfo userInfo,
                                                @NonNull final String pid, boolean nested,
                                                String quotedId, @Nullable String hint, @Nullable Extra extra) {
        String clickToHint = activity.getResources().getString(R.string.click_to_comment_post_hint);
        Extra commentExtra = new Extra();
        commentExtra.posts = extra == null ? null : extra.posts;
        CommentCommonDialog.showCommentDialog(activity, 4, userInfo, pid, null, null, null, clickToHint, null, commentExtra);
    }

    /**
     * Selects the composer mode from nested. A nested reply uses mode 7 and needs cid, rid and uid
     * to pass ValidateUtils; if they fail, nothing opens. A non-nested reply uses mode 5 with an
     * Extra reduced to its posts field and no uid. Both modes use "reply to <nickname>" as the
     * placeholder.
     */
    private static void showPostsCommentReplyInner(@NonNull final FragmentActivity activity, @NonNull final UserInfo userInfo, @NonNull final String nickname,
                                                    final String title, @NonNull final String cid, boolean nested, String rid,
                                                    @Nullable final String uid, @Nullable final Extra extra) {
        final String replyToHint = activity.getResources().getString(R.string.reply_to_placeholder, nickname);
        if (nested && ValidateUtils.isValid(cid, rid, uid)) {
            CommentCommonDialog.showCommentDialog(activity, 7, userInfo, title, null, cid, rid, replyToHint, uid, extra);
        } else if (!nested) {
            Extra commentExtra = new Extra();
            commentExtra.posts = extra == null ? null : extra.posts;
            CommentCommonDialog.showCommentDialog(activity, 5, userInfo, title, null, cid, rid, replyToHint, null, commentExtra);
        }
    }

    /**
     * Same item rules as showCommentActionSheet, applied to a reply. The extra steps are that
     * reply and copy clicks are logged with the community, post, comment and reply ids, and report
     * goes to the reply report flow with rid.
     */
    public static void showReplyActionSheet(@NonNull final FragmentActivity activity, @NonNull final String pid, @NonNull final String cid, @NonNull final String rid, @NonNull final String uid, @NonNull final String nickname, @NonNull final String content, @Nullable final Extra extra, boolean inCommunity) {
        UUBottomDialog dialog = new UUBottomDialog(activity);
        dialog.setSingleLineTitle(true);
        dialog.setTitle(nickname + ": " + EmojiManager.normalizeMessage(activity, content));
        final UserInfo userInfo = UserManager.getInstance().getLoginUser();
        // The id check is done in the opposite direction from the comment sheet,
        // userInfo.id.equals(uid), but the logged-out case still gives false.
        final boolean isSelf = userInfo != null && userInfo.id.equals(uid);
        Resources res = activity.getResources();
        final boolean enableComment = CommunityEntryChecker.enableUserComment(inCommunity);
        // Falls back to an empty string when there is no extra or no posts, so the log entries
        // below always get a non-null community id.
        final String communityId = extra != null && extra.posts != null ? extra.posts.getCommunityId() : "";

        if (enableComment) {
            dialog.addResItem(R.string.reply, res.getColor(isSelf ? R.color.common_gray : R.color.comment_highlight_text),
                    !isSelf, new ViewClickListener() {
                        @Override
                        public void onViewClick(View v) {
                            EventLogger.getInstance().save(new ClickCommentReplyLog(communityId, pid, cid, rid));
                            showCommentReplyDialog(activity, nickname, extra, pid, cid, rid);
                        }
                    });
        }

        dialog.addResItem(R.string.copy_comment, res.getColor(R.color.common_gray), false, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                EventLogger.getInstance().save(new ClickCommentReplyCopyLog(communityId, pid, cid, rid));
                if (ClipboardUtils.copyString(v.getContext(), content)) {
                    UUToast.display(R.string.copied_to_clipboard);
                }
            }
        });

        if (isSelf && enableComment) {
            dialog.addResItem(R.string.delete, res.getColor(R.color.common_red), false, new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    UUAlertDialog dialog = new UUAlertDialog(activity);
                    dialog.setMessage(R.string.reply_delete_confirm)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveBtnTextColor(activity.getResources().getColor(R.color.common_red))
                            .setPositiveButton(R.string.delete, new ViewClickListener() {
                                @Override
                                public void onViewClick(View v) {
                                    // As in the comment sheet, this runs only for the author, so
                                    // userInfo is non-null. The delete request is keyed by rid.
                                    CommentUtils.deleteCommentReply(activity, userInfo, pid, cid, rid);
                                }
                            });
                    dialog.show();
                }
            });
        }

        if (!isSelf) {
            dialog.addResItem(R.string.report, res.getColor(R.color.common_gray), false, new ViewClickListener() {
                @Override
                public void onViewClick(View v) {
                    FeedbackActivity.startContentReportForReply(v.getContext(), pid, rid, uid, nickname, content);
                }
            });
        }

        dialog.show();
    }

    /**
     * Acts as a login gate. With no logged-in user it starts the login flow and returns, so the
     * composer does not open by itself after login and the user has to trigger it again.
     */
    public static void showCommentDialog(@NonNull FragmentActivity activity, @NonNull String pid, @Nullable String title, boolean nested, String rid, @Nullable String uid, @Nullable Extra extra) {
        final UserInfo userInfo = UserManager.getInstance().getLoginUser();
        if (userInfo == null) {
            UserManager.getInstance().login(activity, null);
            return;
        }
        showPostsCommentInner(activity, userInfo, pid, nested, rid, uid, extra);
    }

    /**
     * Same login gate as showCommentDialog. When a user is logged in, it forwards the arguments to
     * showPostsCommentReplyInner positionally.
     */
    public static void showCommentReplyDialog(@NonNull FragmentActivity activity, @NonNull String pid, String title, @NonNull String nickname, boolean nested, String cid, String rid, @Nullable Extra extra) {
        final UserInfo userInfo = UserManager.getInstance().getLoginUser();
        if (userInfo == null) {
            UserManager.getInstance().login(activity, null);
            return;
        }
        showPostsCommentReplyInner(activity, userInfo, pid, title, nickname, nested, cid, rid, extra);
    }

}
