/*
 * Renders a chat-room message that carries a shared link. bindContentView stores the attachment's
 * ShareUrlItem in a field and shows its icon, title and content. onItemClick later reads that
 * field and opens its url through NIMInitManager's webView. The field is the only link between
 * binding and clicking, so a click always acts on the item from the last bind.
 */
package com.netease.nim.chatroom.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.NIMInitManager;
import com.netease.nim.model.ShareUrlItem;
import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

import com.bumptech.glide.Glide;

public class ChatRoomMsgViewHolderUrlItemShare extends ChatRoomMsgViewHolderBase {


    private ImageView image;
    private TextView title;
    private TextView content;
    private ShareUrlItem shareUrlItem;
    private View root;

    public ChatRoomMsgViewHolderUrlItemShare(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        ShareUrlItem shareUrlItem = ((UrlItemShareAttachment) message.getAttachment()).getShareUrlItem();
        // The field is assigned before the null check, so a null item clears the previous one and
        // later clicks do nothing.
        this.shareUrlItem = shareUrlItem;
        if (shareUrlItem == null) {
            return;
        }

        // Each part is made visible only when its text is non-empty. Empty parts are
        // hidden.
        if (!TextUtils.isEmpty(shareUrlItem.icon)) {
            image.setVisibility(View.VISIBLE);
            // Glide loads the icon asynchronously into the view, using the context of the holder's
            // view.
            Glide.with(view.getContext()).load(shareUrlItem.icon).into(image);
        } else {
            image.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shareUrlItem.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(shareUrlItem.title);
        } else {
            title.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(shareUrlItem.content)) {
            content.setVisibility(View.VISIBLE);
            content.setText(shareUrlItem.content);
        } else {
            content.setVisibility(View.GONE);
        }
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_url_item_share_message_item;
    }

    @Override
    public void inflateContentView() {
        image = view.findViewById(R.id.icon);
        title = view.findViewById(R.id.title);
        content = view.findViewById(R.id.content);
        // root is used only to supply a context when a click opens the url.
        root = view.findViewById(R.id.root);
    }


    @Override
    public void onItemClick() {
        // A click does nothing when no item is bound or its url is empty.
        if (shareUrlItem != null) {
            if (!TextUtils.isEmpty(shareUrlItem.url)) {
                NIMInitManager.getInstance().webView(root.getContext(), shareUrlItem.url);
            }
        }
    }


}
