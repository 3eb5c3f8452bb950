/*
 * Routes a click to one of four actions, chosen by the integer id given at construction. The
 * target object is cast to a different type for each id, so the id and the target must be supplied
 * as a matching pair. Ids 0 to 2 each pick their own case, and any other id falls to the
 * comment-header action.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.eventlog.EventLogger;
import com.netease.ps.im.activity.CreateGroupActivity;
import com.netease.uu.activity.FavoriteMessageActivity;
import com.netease.uu.activity.MessagePushSettingActivity;
import com.netease.uu.adapter.CommentMessageHeaderAdapter;
import com.netease.uu.model.log.community.MessageInteractiveClickLog;
import ui.systemnotify.SystemMessageViewHolder;

public final class ClickRouter2 implements View.OnClickListener {
    public final int id;
    public final Object target;

    /**
     * Arguments come in the order target, then id; a mismatched pair fails with a
     * ClassCastException at click time, not when the router is built.
     */
    public ClickRouter2(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (id) {
            case 0: {
                Context context = (Context) target;
                context.startActivity(new Intent(context, CreateGroupActivity.class));
                return;
            }
            // Shows the sending state on the holder before passing its message to the listener's
            // onReject.
            case 1: {
                SystemMessageViewHolder holder = (SystemMessageViewHolder) target;
                holder.showSending();
                holder.actionListener.onReject(holder.message);
                return;
            }
            case 2: {
                MessagePushSettingActivity activity = (MessagePushSettingActivity) target;
                activity.onMasterSwitchChanged(null);
                return;
            }
            // Runs the adapter's header callback, opens the favorites screen from the adapter's
            // context, then logs an interactive click with value 1.
            default: {
                CommentMessageHeaderAdapter adapter = (CommentMessageHeaderAdapter) target;
                adapter.getOnHeaderAction().invoke();
                adapter.getContext().startActivity(new Intent(adapter.getContext(), FavoriteMessageActivity.class));
                EventLogger.Holder.INSTANCE.log(new MessageInteractiveClickLog(1));
                return;
            }
        }
    }
}
