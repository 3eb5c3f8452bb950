// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// Checks the local image off the main thread and reports it to the handler (0 found, 2 missing).
package qqshare;

import android.app.Activity;
import android.os.Message;

import java.io.File;

public class ScaleRunnable implements Runnable {
    private final String path;
    private final ScaleHandler handler;

    public ScaleRunnable(String path, ScaleHandler handler, Activity activity) {
        this.path = path;
        this.handler = handler;
    }

    @Override
    public void run() {
        boolean found = path != null && new File(path).isFile();
        Message msg = handler.obtainMessage();
        msg.arg1 = found ? 0 : 2;
        msg.obj = found ? path : null;
        handler.sendMessage(msg);
    }
}
