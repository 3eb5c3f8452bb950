/*
 * Shows interaction notifications (replies, comments, likes and favors on the signed-in user's
 * posts and comments) as RecyclerView rows. The adapter diffs submitted lists with DiffUtil,
 * inflates each row by resolving every child view by id, and hands the resulting binding to a
 * holder. The holder's bind chooses read/unread section headers and dividers from the row's
 * position and the previous item, then fills the nickname line, time, reply body, reply button and
 * quoted post. Text with images gets an inline icon and a clickable "view picture" label. Taps go
 * to listener objects built from the holder and the notification, and openDetail either shows a
 * deleted-content toast or opens the comment detail screen.
 */
package com.netease.uu.adapter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewbinding.ViewBindings;

import com.netease.uu.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.imageview.ShapeableImageView;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.uu.activity.PostsCommentDetailActivity;
import com.netease.uu.common.databinding.ItemInteractionMessageBinding;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.comment.InteractionReply;
import com.netease.uu.model.comment.InteractionSubject;
import com.netease.uu.widget.ClickableMovementMethod;
import com.netease.uu.widget.UUToast;

import app.image.AccountManager;
import app.image.CommentDialogs;
import com.netease.uu.utils.FilePickerUtils;
import app.settings.CommentSettings;
import richtext.ClickSpan;
import spans.ColoredText;
import spans.ImageConfig;
import richtext.SpannableBuilder;
import app.ui.adapter.InteractionClickListener;
import util.DataChecks;

import java.util.ArrayList;
import java.util.List;

public class InteractionMessageAdapter extends ListAdapter<InteractionNotification, InteractionMessageAdapter.InteractionMessageHolder> {
    public InteractionCallback callback;
    /**
     * Host activity, used for nickname lookup, colours in the quote views and as the context that
     * launches the comment detail screen.
     */
    public final BaseActivity activity;

    public InteractionMessageAdapter(@Nullable List<InteractionNotification> list, BaseActivity activity) {
        super(new DiffUtil.ItemCallback<InteractionNotification>() {
            @Override
            public boolean areItemsTheSame(@NonNull InteractionNotification oldItem, @NonNull InteractionNotification newItem) {
                // An old item flagged needRebind never counts as the same item, so DiffUtil treats
                // it as removed and inserted and the row is bound afresh; onBindViewHolder clears
                // the flag again.
                return oldItem.id.equals(newItem.id) && !oldItem.needRebind;
            }

            @Override
            public boolean areContentsTheSame(@NonNull InteractionNotification oldItem, @NonNull InteractionNotification newItem) {
                // Content equality is whatever InteractionNotification.equals defines; a false
                // result makes the matched row bind again.
                return oldItem.equals(newItem);
            }
        });
        this.activity = activity;
        // A null list leaves the adapter empty, as submitList(null) does for ListAdapter.
        this.submitList(list);
    }

    @NonNull
    @Override
    public InteractionMessageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interaction_message, parent, false);
        // Look up every child view by id; the id of the first missing one is reported below
        int id;
        // The block can only be left early by break, because its last statement returns; code
        // after it therefore runs only when a lookup failed, with id still set to that lookup.
        missingId:
        {
            id = R.id.cl_subject;
            ConstraintLayout clSubject = ViewBindings.findChildViewById(view, id);
            if (clSubject == null) {
                break missingId;
            }
            id = R.id.comment_content;
            ConstraintLayout commentContent = ViewBindings.findChildViewById(view, id);
            if (commentContent == null) {
                break missingId;
            }
            id = R.id.common_divider;
            View commonDivider = ViewBindings.findChildViewById(view, id);
            if (commonDivider == null) {
                break missingId;
            }
            id = R.id.iv_video_play;
            ImageView ivVideoPlay = ViewBindings.findChildViewById(view, id);
            if (ivVideoPlay == null) {
                break missingId;
            }
            id = R.id.ll_reply_content;
            LinearLayout llReplyContent = ViewBindings.findChildViewById(view, id);
            if (llReplyContent == null) {
                break missingId;
            }
            id = R.id.message_type;
            TextView messageType = ViewBindings.findChildViewById(view, id);
            if (messageType == null) {
                break missingId;
            }
            id = R.id.riv_avatar;
            ShapeableImageView rivAvatar = ViewBindings.findChildViewById(view, id);
            if (rivAvatar == null) {
                break missingId;
            }
            id = R.id.riv_quota_pic;
            ShapeableImageView rivQuotaPic = ViewBindings.findChildViewById(view, id);
            if (rivQuotaPic == null) {
                break missingId;
            }
            // The layout's root must be a LinearLayout, otherwise this cast throws
            // ClassCastException.
            LinearLayout root = (LinearLayout) view;
            id = R.id.tv_do_reply;
            ImageView tvDoReply = ViewBindings.findChildViewById(view, id);
            if (tvDoReply == null) {
                break missingId;
            }
            id = R.id.tv_my_comment;
            TextView tvMyComment = ViewBindings.findChildViewById(view, id);
            if (tvMyComment == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(view, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_quota_content;
            TextView tvQuotaContent = ViewBindings.findChildViewById(view, id);
            if (tvQuotaContent == null) {
                break missingId;
            }
            id = R.id.tv_reply_content;
            TextView tvReplyContent = ViewBindings.findChildViewById(view, id);
            if (tvReplyContent == null) {
                break missingId;
            }
            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(view, id);
            if (tvTime == null) {
                break missingId;
            }
            id = R.id.unread_divider;
            View unreadDivider = ViewBindings.findChildViewById(view, id);
            if (unreadDivider == null) {
                break missingId;
            }
            id = R.id.view_segment;
            View viewSegment = ViewBindings.findChildViewById(view, id);
            if (viewSegment == null) {
                break missingId;
            }
            // Arguments are positional, so their order must match the binding constructor's
            // parameter order.
            ItemInteractionMessageBinding binding = new ItemInteractionMessageBinding(root, clSubject, commonDivider,
                    ivVideoPlay, llReplyContent, messageType, rivAvatar, rivQuotaPic, tvDoReply, tvMyComment,
                    tvNickname, tvQuotaContent, tvReplyContent, tvTime, unreadDivider, viewSegment);
            return new InteractionMessageHolder(binding);
        }
        // getResourceName gives the package-qualified type/entry name, which is more readable in
        // the exception than the raw integer id.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(@NonNull InteractionMessageHolder holder, int position) {
        InteractionNotification prevItem = null;
        // prevItem stays null only at position 0; bind relies on that to give a first row that is
        // already read the read-messages header.
        if (getItemCount() > 0 && position - 1 >= 0) {
            prevItem = getItem(position - 1);
        }
        // Clearing the flag here means a later diff matches this item by id again instead of
        // replacing its row.
        getItem(position).needRebind = false;
        holder.bind(getItem(position), prevItem, position);
    }

    public class InteractionMessageHolder extends RecyclerView.ViewHolder {
        /**
         * Same value as the default view type RecyclerView uses when getItemViewType is not
         * overridden.
         */
        public static final int viewType = 0;

        public final ItemInteractionMessageBinding binding;

        /** The adapter this holder belongs to, which the row's click listeners read. */
        public final InteractionMessageAdapter adapter = InteractionMessageAdapter.this;

        public InteractionMessageHolder(ItemInteractionMessageBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        private InteractionMessageAdapter getAdapter() {
            return InteractionMessageAdapter.this;
        }

        /**
         * Example for rows that are not messageType 0, in the order unread, unread, read, read:
         * row 0 gets the unread header, row 1 a plain divider, row 2 the extra divider plus the
         * read header, and row 3, being last, neither header nor divider.
         */
        void bind(InteractionNotification item, InteractionNotification prevItem, int position) {
            // 全部未读消息和部分未读消息中间显示一分栏条（“已读消息、未读消息”）
            if (item.messageType == 0) {
                // Rows with messageType 0 never show a section header; every row except the first
                // gets the plain divider.
                binding.unreadDivider.setVisibility(View.GONE);
                binding.messageType.setVisibility(View.GONE);
                if (position == 0) {
                    binding.commonDivider.setVisibility(View.GONE);
                } else {
                    binding.commonDivider.setVisibility(View.VISIBLE);
                }
            } else {
                if (position == 0 && item.unread) {
                    binding.unreadDivider.setVisibility(View.GONE);
                    binding.messageType.setVisibility(View.VISIBLE);
                    binding.commonDivider.setVisibility(View.GONE);
                    binding.messageType.setText(R.string.unread_message);
                } else if (!item.unread && prevItem == null) {
                    binding.unreadDivider.setVisibility(View.GONE);
                    binding.messageType.setVisibility(View.VISIBLE);
                    binding.commonDivider.setVisibility(View.GONE);
                    binding.messageType.setText(R.string.read_message);
                } else if (!item.unread && prevItem.unread) {
                    binding.unreadDivider.setVisibility(View.VISIBLE);
                    binding.messageType.setVisibility(View.VISIBLE);
                    binding.commonDivider.setVisibility(View.GONE);
                    binding.messageType.setText(R.string.read_message);
                } else if (position == getAdapter().getItemCount() - 1) {
                    binding.unreadDivider.setVisibility(View.GONE);
                    binding.messageType.setVisibility(View.GONE);
                    binding.commonDivider.setVisibility(View.GONE);
                } else {
                    binding.unreadDivider.setVisibility(View.GONE);
                    binding.messageType.setVisibility(View.GONE);
                    binding.commonDivider.setVisibility(View.VISIBLE);
                }
            }

            // When called from onBindViewHolder this is the same object as item.
            InteractionNotification interactionNotification = getItem(position);
            interactionNotification.normalized(binding.getRoot().getContext());

            CommentDialogs.loadUserAvatar(interactionNotification.user, binding.rivAvatar);
            binding.rivAvatar.setOnClickListener(new InteractionAvatarClickListener(interactionNotification));

            // Stays empty when the notification matches none of the five kinds, so only the
            // nickname is shown.
            String tailStr = "";
            if (interactionNotification.isReplyMyCommentForPosts()) {
                tailStr = binding.getRoot().getResources().getString(R.string.reply_you);
            } else if (interactionNotification.isCommentMyPosts()) {
                tailStr = binding.getRoot().getResources().getString(R.string.reply_your_posts);
            } else if (interactionNotification.isLikeMyPosts()) {
                tailStr = binding.getRoot().getResources().getString(R.string.like_your_post);
            } else if (interactionNotification.isLikeMyCommentForPosts()) {
                tailStr = binding.getRoot().getResources().getString(R.string.like_your_reply);
            } else if (interactionNotification.isFavorMyPosts()) {
                tailStr = binding.getRoot().getResources().getString(R.string.Favor_your_post);
            }
            ColoredText coloredCommentText = new ColoredText(Intrinsics.stringPlus(interactionNotification.user.getNickName(getAdapter().activity), ""), ContextCompat.getColor(binding.getRoot().getContext(), R.color.common_black));
            // Logged-off accounts get their nickname in bold.
            if (interactionNotification.user.isLogOff()) {
                coloredCommentText.style = android.graphics.Typeface.BOLD;
            }
            SpannableBuilder nicknameBuilder = new SpannableBuilder(null);
            nicknameBuilder.add(coloredCommentText);
            nicknameBuilder.add(new ColoredText(tailStr, ContextCompat.getColor(binding.getRoot().getContext(), R.color.common_gray)));
            binding.tvNickname.setText(nicknameBuilder.build());

            // createdTime is in seconds; multiplying by the long literal 1000L gives milliseconds
            // in long arithmetic, e.g. 90 becomes 90000, with no int overflow.
            binding.tvTime.setText(TimeUtils.getFormatTime(false, interactionNotification.createdTime * 1000L));

            // Only messageType 0 rows show the reply body.
            if (interactionNotification.messageType != 0) {
                binding.llReplyContent.setVisibility(View.GONE);
            } else {
                binding.llReplyContent.setVisibility(View.VISIBLE);
                // The content counts as deleted when this is a comment on my post and that comment
                // is deleted, or when it carries a reply that is deleted.
                boolean contentDeleteFlag = ((interactionNotification.isCommentMyPosts() && interactionNotification.comment.deleted) || (interactionNotification.reply != null && interactionNotification.reply.deleted));
                if (contentDeleteFlag) {
                    binding.tvReplyContent.setText(R.string.content_was_deleted);
                    binding.tvReplyContent.setTextColor(Color.WHITE);
                    binding.tvReplyContent.setBackgroundResource(R.drawable.bg_content_was_deleted);
                } else {
                    final String replyStr;
                    final List<String> imageList = new ArrayList<>();
                    //text
                    if (interactionNotification.isCommentMyPosts()) {
                        // Comments on my posts show the comment's text and images; every other
                        // kind shows the reply's, or empty text without images when there is no
                        // reply.
                        replyStr = interactionNotification.comment.content;
                        if (interactionNotification.getCommentImageUrlList() != null)
                            imageList.addAll(interactionNotification.getCommentImageUrlList());
                    } else {
                        if (interactionNotification.reply != null) {
                            replyStr = interactionNotification.reply.content;
                            if (interactionNotification.getReplyImageUrlList() != null)
                                imageList.addAll(interactionNotification.getReplyImageUrlList());
                        } else {
                            replyStr = "";
                        }
                    }
                    binding.tvReplyContent.setText(buildContentText(binding.tvReplyContent, replyStr, imageList));
                    // Colour and background are reset on this branch because a recycled row may
                    // still carry the white-on-background styling of deleted content.
                    binding.tvReplyContent.setTextColor(ContextCompat.getColor(binding.tvReplyContent.getContext(), R.color.common_black));
                    binding.tvReplyContent.setBackground(null);
                }

            }

            if (interactionNotification.messageType != 0) {
                binding.tvDoReply.setVisibility(View.GONE);
            } else {
                binding.tvDoReply.setVisibility(View.VISIBLE);
                // Same deleted test as for the reply body: deleted content offers no reply button.
                boolean contentDeleteFlag = ((interactionNotification.isCommentMyPosts() && interactionNotification.comment.deleted) || (interactionNotification.reply != null && interactionNotification.reply.deleted));
                if (contentDeleteFlag) {
                    binding.tvDoReply.setVisibility(View.GONE);
                } else {
                    // The reply button appears only when CommentSettings.isReplyAllowed accepts
                    // the subject's writability, passed as the negation of readOnly.
                    if (CommentSettings.isReplyAllowed(!interactionNotification.subject.readOnly)) {
                        binding.tvDoReply.setVisibility(View.VISIBLE);
                    } else {
                        binding.tvDoReply.setVisibility(View.GONE);
                    }
                }
            }

            // With no signed-in user, none of the quote views are changed by this bind.
            UserInfo user = AccountManager.getInstance().getUserInfo();
            if (user != null) {
                // Every quote view is hidden first so each notification kind turns on only what it
                // needs; bindSubject depends on this reset.
                binding.tvMyComment.setVisibility(View.GONE);
                binding.viewSegment.setVisibility(View.GONE);
                binding.rivQuotaPic.setVisibility(View.GONE);
                binding.ivVideoPlay.setVisibility(View.GONE);
                // Notifications about my posts quote only the post; those about my comments also
                // show my comment and the segment view before the post quote is filled.
                if (interactionNotification.isCommentMyPosts() || interactionNotification.isLikeMyPosts() || interactionNotification.isFavorMyPosts()) {
                    bindSubject(user, item);
                } else if (interactionNotification.isReplyMyCommentForPosts() || interactionNotification.isLikeMyCommentForPosts()) {
                    binding.tvMyComment.setVisibility(View.VISIBLE);
                    binding.viewSegment.setVisibility(View.VISIBLE);
                    if (interactionNotification.comment.deleted) {
                        binding.tvMyComment.setTextColor(ContextCompat.getColor(getAdapter().activity, R.color.common_light_gray));
                        binding.tvMyComment.setText(String.format("", user.nickname, getAdapter().activity.getString(R.string.content_was_deleted)));
                    } else {
                        binding.tvMyComment.setTextColor(ContextCompat.getColor(getAdapter().activity, R.color.common_gray));
                        String quotaStr = String.format("", user.nickname, interactionNotification.comment.content);
                        // getCommentImageUrlList may return null, which buildContentText treats as
                        // having no images.
                        binding.tvMyComment.setText(buildContentText(binding.tvMyComment, quotaStr, interactionNotification.getCommentImageUrlList()));
                    }
                    bindSubject(user, item);
                }
            }

            ClickableMovementMethod.disableOuterClickable(binding.tvReplyContent);
            // Listeners are recreated on every bind so they hold the notification now shown in
            // this row, not one left from a recycled row.
            binding.llReplyContent.setOnClickListener(new InteractionLikeClickListener(this, interactionNotification));
            binding.tvMyComment.setOnClickListener(new InteractionMarkReadClickListener(this, interactionNotification));
            binding.clSubject.setOnClickListener(new InteractionFavoriteClickListener(this, interactionNotification));
            binding.tvDoReply.setOnClickListener(new InteractionReplyClickListener(this, interactionNotification));
        }

        /**
         * Builds black body text; with at least one image it appends a square inline icon of
         * interaction_pic_label_size pixels and a clickable view-picture label whose listener gets
         * this holder and the image list.
         */
        public final SpannableStringBuilder buildContentText(TextView textView, String commentContent, @Nullable List<String> imageList) {
            SpannableBuilder builder = new SpannableBuilder(null);
            // A null or empty image list yields plain text only.
            if (imageList == null || imageList.size() <= 0) {
                builder.add(new ColoredText(commentContent, ContextCompat.getColor(binding.getRoot().getContext(), R.color.common_black)));
            } else {
                builder.add(new ColoredText(Intrinsics.stringPlus(commentContent, ""), ContextCompat.getColor(binding.getRoot().getContext(), R.color.common_black)));
                int start = binding.getRoot().getResources().getDimensionPixelSize(R.dimen.interaction_pic_label_size);
                Drawable drawable = AppCompatResources.getDrawable(binding.getRoot().getContext(), R.drawable.ic_comments_img);
                Bitmap bitmap;
                // A BitmapDrawable's own bitmap is reused; vector drawables are rasterised at
                // their intrinsic size into a new ARGB_8888 bitmap. Any other type, including a
                // null drawable, reaches the exception.
                if (drawable instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) drawable).getBitmap();
                } else if (drawable instanceof VectorDrawableCompat || drawable instanceof VectorDrawable) {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    // Bounds must be set before drawing, otherwise the drawable paints into an
                    // empty rectangle and the bitmap stays blank.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                } else {
                    throw new IllegalArgumentException("unsupported drawable type");
                }


                builder.add(new ImageConfig(binding.getRoot().getContext(), "img", bitmap, start, start, 2));
                ColoredText viewPictureText = new ColoredText(textView.getResources().getString(R.string.view_picture), ContextCompat.getColor(binding.getRoot().getContext(), R.color.image_view_text));
                // The click span on the label carries the image list, so tapping it acts on these
                // images rather than on the whole row.
                viewPictureText.clickSpan = new ClickSpan(textView, new InteractionClickListener(this, imageList));
                builder.add(viewPictureText);
                builder.addText("");
            }
            return builder.build();
        }

        /**
         * Only switches views on, never off; bind hides rivQuotaPic and ivVideoPlay beforehand, so
         * it must be called after that reset.
         */
        public final void bindSubject(UserInfo user, InteractionNotification item) {
            if (item.subject.deleted) {
                binding.tvQuotaContent.setTextColor(ContextCompat.getColor(activity, R.color.common_light_gray));
                binding.tvQuotaContent.setText(R.string.content_was_deleted);
            } else {
                // Image and video posts load a scaled cover from subject.url, showing
                // img_cover_default until it arrives.
                if (item.subject.isImagePost() || item.subject.isVideoPost()) {
                    binding.rivQuotaPic.setVisibility(View.VISIBLE);
                    ((RequestBuilder) Glide.with(binding.rivQuotaPic)
                            .asBitmap().load(FilePickerUtils.toScaledUrl(item.subject.url, true))
                            .placeholder(R.drawable.img_cover_default))
                            .into(binding.rivQuotaPic);
                    // videoPost还要显示一个播放按钮
                    if (item.subject.isVideoPost()) {
                        binding.ivVideoPlay.setVisibility(View.VISIBLE);
                    }
                }
                binding.tvQuotaContent.setTextColor(ContextCompat.getColor(activity, R.color.common_gray));
                // Text choice: with neither title nor content the post_video label is formatted
                // in; with only content or only title that one is shown; with both, both go
                // through the format.
                if (!DataChecks.isNotEmpty(item.subject.title) && !DataChecks.isNotEmpty(item.subject.content)) {
                    binding.tvQuotaContent.setText(String.format("", user.nickname, binding.getRoot().getResources().getString(R.string.post_video)));
                } else if (!DataChecks.isNotEmpty(item.subject.title)) {
                    binding.tvQuotaContent.setText(item.subject.content);
                } else if (!DataChecks.isNotEmpty(item.subject.content)) {
                    binding.tvQuotaContent.setText(item.subject.title);
                } else {
                    binding.tvQuotaContent.setText(String.format("", item.subject.title, item.subject.content));
                }
            }
        }

        /**
         * Decides from which part was tapped whether to show the deleted-content toast or, for
         * type 1 notifications, open the comment detail screen; other types do nothing.
         */
        public static void openDetail(InteractionMessageHolder holder, boolean isFromContent, InteractionNotification item) {
            boolean myCommentIsDeleted = item.isCommentDeleted();
            boolean myReplyDeleted = item.isMyReplyDeleted();
            boolean deleted = ((item.isCommentMyPosts() && item.comment.deleted) || (item.reply != null && item.reply.deleted));
            // isFromContent true checks the notification's own comment or reply; false checks my
            // comment and reply. The last two tests together reduce to: not from content and
            // either my comment or my reply is deleted.
            if ((isFromContent && deleted) || (!isFromContent && myReplyDeleted && !myCommentIsDeleted) || (!isFromContent && myCommentIsDeleted)) {
                UUToast.display(R.string.content_was_deleted);
            } else if (item.type == 1) {
                String commentId;
                // For messageType 1 the messageId is used, falling back to getCid when it is null
                // or empty; every other messageType uses getCid.
                if (item.messageType == 1) {
                    if (item.messageId == null || item.messageId.isEmpty()) {
                        commentId = item.getCid();
                    } else {
                        commentId = item.messageId;
                    }
                } else {
                    commentId = item.getCid();
                }
                // The last argument is true only when the subject is not read-only.
                PostsCommentDetailActivity.launch(holder.getAdapter().activity, commentId, !item.subject.readOnly);
            }
        }
    }

    public interface InteractionCallback {

    }

}
