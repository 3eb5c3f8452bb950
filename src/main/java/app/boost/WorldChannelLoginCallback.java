/*
 * After login for a world channel link, posts a runnable to the main thread handler with a 1200 ms
 * delay; that runnable opens the chat room and completes the deferred. A cancelled login completes
 * the handler's deferred at once.
 */
package app.boost;

import android.content.Context;

import app.image.MainThreadHandler;
import app.ui.callback.UserInfoCallback;
import com.netease.uu.model.UserInfo;

public final class WorldChannelLoginCallback implements UserInfoCallback {
    public final Context context;
    public final String id;
    public final String name;
    public final ImWorldChannelHandler handler;

    public WorldChannelLoginCallback(Context context, String id, String name, ImWorldChannelHandler handler) {
        this.context = context;
        this.id = id;
        this.name = name;
        this.handler = handler;
    }

    @Override
    public void onUserInfo(UserInfo userInfo) {
        // The deferred stays pending through the delay and completes only when the runnable runs.
        MainThreadHandler.postDelayed(new WorldChannelRunnable(context, id, name, handler), 1200L);
    }

    @Override
    public void onCancel() {
        handler.getDeferred().complete(true);
    }
}
