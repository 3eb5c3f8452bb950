/*
 * Wraps the base list adapter so that, when an action listener was supplied, each row it builds
 * gets that listener on its holder and click handlers on its agree and reject buttons.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;

import app.im.team.ClickListener;

import app.chat.ClickRouter2;

import ui.systemnotify.SystemMessageViewHolder;

import java.util.List;

public final class ItemAdapter extends TAdapter {

    /**
     * May be null, in which case rows come back exactly as the base adapter built them.
     */
    public SystemMessageViewHolder.SystemMessageActionListener listener;

    public ItemAdapter(Context context, List<?> items, TAdapterDelegate viewHolderFactory, SystemMessageViewHolder.SystemMessageActionListener listener) {
        super(context, items, viewHolderFactory);
        this.listener = listener;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = super.getView(position, convertView, viewGroup);
        if (listener != null) {
            // Relies on the holder factory tagging every row view with a SystemMessageViewHolder;
            // any other tag fails this cast.
            SystemMessageViewHolder holder = (SystemMessageViewHolder) view.getTag();
            holder.actionListener = listener;
            holder.agreeButton.setOnClickListener(new ClickListener(holder, 1));
            holder.rejectButton.setOnClickListener(new ClickRouter2(holder, 1));
        }
        return view;
    }
}
