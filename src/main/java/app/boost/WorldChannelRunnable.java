/*
 * Delayed step of the world channel login path. It opens the chat room with the stored id and
 * name, plus the sign key and the current IM account read when it runs. It then completes the
 * handler's deferred with true, which resumes the waiting handler.
 */
package app.boost;

import android.content.Context;

import app.host.ApiSigning;
import app.im.AppState;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import kotlin.jvm.internal.Intrinsics;

public final class WorldChannelRunnable implements Runnable {
    public final Context context;
    public final String id;
    public final String name;
    public final ImWorldChannelHandler handler;

    public WorldChannelRunnable(Context context, String id, String name, ImWorldChannelHandler handler) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.handler = handler;
    }

    @Override
    public void run() {
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(handler, "$this_run");

        ChatRoomActivity.start(context, id, name, ApiSigning.getSignKey(), AppState.currentAccount);
        handler.getDeferred().complete(true);
    }
}
