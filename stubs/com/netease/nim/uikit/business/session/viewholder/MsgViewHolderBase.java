// Stand-in for the IM UIKit's MsgViewHolderBase (the maker's UIKit library is not fetched): the
// content part of one chat message row. The list inflates getContentResId() once (createView),
// then binds each message to it (bind); a tap on the content reaches onItemClick.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected View view;
    protected IMMessage message;
    /** Long press on the content; the list's message menu is not part of this stand-in, so the press is left unconsumed. */
    protected final View.OnLongClickListener longClickListener = v -> false;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract int getContentResId();

    public abstract void inflateContentView();

    public abstract void bindContentView();

    public void onItemClick() {
    }

    /** Bubble background of a received message; 0 keeps the layout's own. */
    public int leftBackground() {
        return 0;
    }

    /** Bubble background of a sent message; 0 keeps the layout's own. */
    public int rightBackground() {
        return 0;
    }

    public View createView(ViewGroup parent) {
        context = parent.getContext();
        view = LayoutInflater.from(context).inflate(getContentResId(), parent, false);
        inflateContentView();
        view.setOnClickListener(v -> onItemClick());
        return view;
    }

    public void bind(IMMessage message) {
        this.message = message;
        bindContentView();
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return (T) view.findViewById(id);
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected void setMsgItemBackground(View background) {
        int res = isReceivedMessage() ? leftBackground() : rightBackground();
        if (res != 0) {
            background.setBackgroundResource(res);
        }
    }

    /** Lets listener classes hand a content tap to the holder. */
    public static void onContentClick(MsgViewHolderBase holder, View view) {
        holder.onItemClick();
    }
}
