/*
 * Draws a chat room message that carries a shared link. bindContentView takes a ShareContent from
 * the UrlItemShareAttachment and keeps it in shareUrlItem. It then shows or hides each part of the
 * card according to whether the matching field is empty: the media image with an optional video
 * overlay, the community logo and name, the title and the body. Images are loaded with Glide.
 * onItemClick later reads the stored shareUrlItem and opens its link through the URL handler
 * registered on NotificationStrings, if one is set.
 */
package com.netease.ps.chatroom.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.im.NotificationStrings;

import share.ShareContent;

public class ChatRoomMsgViewHolderUrlItemShare extends ChatRoomMsgViewHolderBase {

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
     * Written by bindContentView and read by onItemClick, so a click acts on the content from the
     * most recent bind.
     */
    private ShareContent shareUrlItem;

    public ChatRoomMsgViewHolderUrlItemShare(BaseMultiItemFetchLoadAdapter adapter) {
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
        sivImage = view.findViewById(R.id.siv_image);
        sivMask = view.findViewById(R.id.siv_mask);
        ivVideoLabel = view.findViewById(R.id.iv_video_label);
        tvPostTitle = view.findViewById(R.id.tv_post_title);
        tvPostContent = view.findViewById(R.id.tv_post_content);
        sivCommunityLogo = view.findViewById(R.id.siv_community_logo);
        tvCommunityName = view.findViewById(R.id.tv_community_name);
    }

    @Override
    public void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        UrlItemShareAttachment attachment = (UrlItemShareAttachment) message.getAttachment();
        shareUrlItem = attachment.getShareUrlItem();
        if (shareUrlItem == null) {
            return;
        }

        // An empty postImage hides the whole media frame, and the video label and mask inside it
        // with it.
        if (!TextUtils.isEmpty(shareUrlItem.postImage)) {
            flMedia.setVisibility(View.VISIBLE);
            // The video label and the darkening mask are shown or hidden together, only for video
            // posts.
            ivVideoLabel.setVisibility(shareUrlItem.isVideo ? View.VISIBLE : View.GONE);
            sivMask.setVisibility(shareUrlItem.isVideo ? View.VISIBLE : View.GONE);
            Glide.with(view.getContext()).load(shareUrlItem.postImage).into(sivImage);
        } else {
            flMedia.setVisibility(View.GONE);
        }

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

        // The padding is given in dp and converted to pixels for the current screen.
        int paddingSpace = ScreenUtil.dip2px(12f);
        // Received messages get 8dp on the left and 12dp on the other sides. Sent messages get no
        // left padding and 18dp on the right, with 12dp top and bottom in both cases.
        if (isReceivedMessage()) {
            viewMsgRoot.setPadding(ScreenUtil.dip2px(8f), paddingSpace, paddingSpace, paddingSpace);
        } else {
            viewMsgRoot.setPadding(0, paddingSpace, ScreenUtil.dip2px(18f), paddingSpace);
        }
    }

    @Override
    public int rightBackground() {
        return R.drawable.nim_message_right_white_bg;
    }


    @Override
    public void onItemClick() {
        // A click does nothing unless a ShareContent has been bound and its url is non-empty.
        if (shareUrlItem != null && !TextUtils.isEmpty(shareUrlItem.url)) {
            NotificationStrings instance = NotificationStrings.Holder.instance;
            Context context = viewMsgRoot.getContext();
            String url = shareUrlItem.url;
            // The URL is only opened when a handler has been registered
            NotificationStrings.UrlHandler handler = instance.urlHandler;
            // If no handler has been registered, the click is ignored.
            if (handler != null) {
                handler.open(context, url);
            }
        }
    }
}
