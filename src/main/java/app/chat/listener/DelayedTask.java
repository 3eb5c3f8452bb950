/*
 * Runnable that dispatches on type. Type 0 passes the IMMessage held in second to
 * handleShareMessage on the ChatRoomActivity held in first. Any other type hands the list in first
 * and the animator in second to SelfDefaultItemAnimator.runPending.
 */
package app.chat.listener;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.uu.widget.SelfDefaultItemAnimator;

import java.util.ArrayList;

public final class DelayedTask implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public DelayedTask(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The casts are not checked against type, so first and second must hold the objects that
        // the chosen branch expects, or run throws ClassCastException.
        switch (this.type) {
            case 0:
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) this.first;
                IMMessage iMMessage = (IMMessage) this.second;
                chatRoomActivity.handleShareMessage(iMMessage);
                return;
            default:
                SelfDefaultItemAnimator.runPending((ArrayList) this.first, (SelfDefaultItemAnimator) this.second);
                return;
        }
    }
}
