/*
 * Renders a link-share card and opens its link when the item is tapped. bindContentView takes the
 * ShareContent from the attachment and stores it in shareUrlItem. It then shows or hides each part
 * depending on whether its field is empty: the media with an optional video badge and mask, the
 * community logo and name, the title and the body. Images are loaded through Glide. onItemClick
 * reads the same stored shareUrlItem, so a tap acts on the content from the latest bind that got
 * that far. Padding differs between received and sent messages.
 */
package com.netease.nim.session.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.im.NotificationStrings;
import share.ShareContent;

/**
 * 链接分享消息展示
 */

public class MsgViewHolderUrlItemShare extends MsgViewHolderBase {

    private View viewMsgRoot;
    private View flMedia;
    private ShapeableImageView sivImage;
    private ShapeableImageView sivMask;
    private ImageView ivVideoLabel;
    private TextView tvPostTitle;
    private TextView tvPostContent;
    private ImageView sivCommunityLogo;
    private TextView tvCommunityName;

    /**
     * Assigned after the attachment check, so it keeps its previous value when the attachment is
     * null and becomes null when the attachment carries no share item; onItemClick reads it.
     */
    private ShareContent shareUrlItem;
    public MsgViewHolderUrlItemShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_url_item_share_message_item;
    }

    @Override
    public void inflateContentView() {
        viewMsgRoot = view.findViewById(R.id.view_msg_root);
        flMedia = view.findViewById(R.id.fl_media);
        sivImage = (ShapeableImageView) view.findViewById(R.id.siv_image);
        sivMask = (ShapeableImageView) view.findViewById(R.id.siv_mask);
        ivVideoLabel = (ImageView) view.findViewById(R.id.iv_video_label);
        tvPostTitle = (TextView) view.findViewById(R.id.tv_post_title);
        tvPostContent = (TextView) view.findViewById(R.id.tv_post_content);
        sivCommunityLogo = (ImageView) view.findViewById(R.id.siv_community_logo);
        tvCommunityName = (TextView) view.findViewById(R.id.tv_community_name);

    }

    @Override
    public void bindContentView() {
        // Returning early here, or at the null share item below, skips every visibility and
        // padding update and leaves the views as the previous bind set them.
        if (message.getAttachment() == null) {
            return;
        }

        UrlItemShareAttachment attachment = (UrlItemShareAttachment) message.getAttachment();
        shareUrlItem = attachment.getShareUrlItem();
        if (shareUrlItem == null) {
            return;
        }

        // The media frame appears only when there is a post image; inside it, the video badge and
        // the mask show together and only when isVideo is set.
        if (!TextUtils.isEmpty(shareUrlItem.postImage)) {
            flMedia.setVisibility(View.VISIBLE);
            ivVideoLabel.setVisibility(shareUrlItem.isVideo ? View.VISIBLE : View.GONE);
            sivMask.setVisibility(shareUrlItem.isVideo ? View.VISIBLE : View.GONE);
            Glide.with(view.getContext()).load(shareUrlItem.postImage).into(sivImage);
        } else {
            flMedia.setVisibility(View.GONE);
        }
        // Each remaining part follows the same rule: an empty field hides its view, so leftover
        // text or images from a recycled row stay hidden.
        if (!TextUtils.isEmpty(shareUrlItem.icon)) {
            sivCommunityLogo.setVisibility(View.VISIBLE);
            Glide.with(view.getContext()).load(shareUrlItem.icon).into(sivCommunityLogo);
        } else {
            sivCommunityLogo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shareUrlItem.communityName)) {
            tvCommunityName.setVisibility(View.VISIBLE);
            tvCommunityName.setText(shareUrlItem.communityName);
        } else {
            tvCommunityName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shareUrlItem.title)) {
            tvPostTitle.setVisibility(View.VISIBLE);
            tvPostTitle.setText(shareUrlItem.title);
        } else {
            tvPostTitle.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shareUrlItem.content)) {
            tvPostContent.setVisibility(View.VISIBLE);
            tvPostContent.setText(shareUrlItem.content);
        } else {
            tvPostContent.setVisibility(View.GONE);
        }
        setMsgItemBackground(viewMsgRoot);
        // 12dp padding on the top, bottom and outer side; a received card is padded (8, 12, 12,
        // 12) dp and a sent card (0, 12, 18, 12) dp, converted to pixels by dip2px.
        int shareCardContainerPaddingPx = ScreenUtil.dip2px(12.0f);
        if (isReceivedMessage()){
            viewMsgRoot.setPadding(ScreenUtil.dip2px(8.0f), shareCardContainerPaddingPx, shareCardContainerPaddingPx, shareCardContainerPaddingPx);
        } else {
            viewMsgRoot.setPadding(0, shareCardContainerPaddingPx, ScreenUtil.dip2px(18.0f), shareCardContainerPaddingPx);
        }
    }

    @Override
    public void onItemClick() {
        // Nothing happens unless a stored item has a non-empty url and the shared
        // NotificationStrings instance has a urlHandler set.
        if (shareUrlItem != null && !TextUtils.isEmpty(shareUrlItem.url)) {
            NotificationStrings notificationStrings = NotificationStrings.Holder.instance;
            Context context = viewMsgRoot.getContext();
            NotificationStrings.UrlHandler urlHandler = notificationStrings.urlHandler;
            if (urlHandler != null) {
                urlHandler.open(context, shareUrlItem.url);
            }
        }
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_white_bg;
    }

}
