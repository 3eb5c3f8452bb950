/*
 * Forwards a long press on a system message row to the holder's action listener, passing the
 * holder's current message. The long press is consumed even when no listener is set.
 */
package ui.systemnotify;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public final class SystemMessageLongClickListener implements View.OnLongClickListener {
    @NotNull
    public final SystemMessageViewHolder viewHolder;

    public SystemMessageLongClickListener(@NotNull SystemMessageViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public final boolean onLongClick(View it) {
        SystemMessageViewHolder.SystemMessageActionListener systemMessageActionListener = this.viewHolder.actionListener;
        if (systemMessageActionListener != null) {
            systemMessageActionListener.onItemLongClick(this.viewHolder.message);
        }
        return true;
    }
}
