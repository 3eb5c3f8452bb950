// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Delivers the scaled image's result (arg1 code, obj path) to the ScaleTask on the given looper.
package qqshare;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ScaleHandler extends Handler {
    private final ScaleTask task;

    public ScaleHandler(Looper looper, ScaleTask task) {
        super(looper);
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        task.onSaved(msg.arg1, (String) msg.obj);
    }
}
