/*
 * Shows a toast with each broadcast message's content, using AppState.appContext, which must be
 * set first; a single shared INSTANCE is exposed.
 */
package app.im;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.BroadcastMessage;

import java.io.Serializable;

public final class BroadcastToastObserver implements Observer<BroadcastMessage>, Serializable {

    public static final BroadcastToastObserver INSTANCE = new BroadcastToastObserver();

    @Override
    public void onEvent(BroadcastMessage message) {
        ToastHelper.showToast(AppState.appContext, "收到全员广播 ：" + message.getContent());
    }
}
