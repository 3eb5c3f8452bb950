/*
 * Shows a custom message that has no dedicated layout by reusing the text view holder and printing
 * the attachment's type and raw content as plain text.
 */
package com.netease.nim.session.viewholder;

import com.netease.nim.session.extension.DefaultCustomAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 默认未知自定义消息展示
 */
public class MsgViewHolderDefCustom extends MsgViewHolderText {

    public MsgViewHolderDefCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public String getDisplayText() {
        DefaultCustomAttachment attachment = (DefaultCustomAttachment) message.getAttachment();

        // For example, type 5 with content {} displays as "type: 5, data: {}".
        return "type: " + attachment.getType() + ", data: " + attachment.getContent();
    }
}
