// Stand-in for the QQ connect SDK's TaskRequestListener (not served): hands the outcome of a
// background request to a listener on the given looper; error messages come through its handler.
package lib.qq.connect.api.listener;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONObject;

import lib.qq.callback.RequestListener;

public class TaskRequestListener implements RequestListener {
    private final RequestListener listener;
    public final Handler handler;

    public TaskRequestListener(Looper looper, RequestListener listener) {
        this.listener = listener;
        this.handler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                if (TaskRequestListener.this.listener != null) {
                    TaskRequestListener.this.listener.onError(msg.what, (String) msg.obj);
                }
            }
        };
    }

    @Override
    public void onComplete(final JSONObject response) {
        handler.post(() -> {
            if (listener != null) {
                listener.onComplete(response);
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        handler.sendMessage(handler.obtainMessage(code, message));
    }
}
