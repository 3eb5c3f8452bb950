/*
 * Starts the gallery save as a PermissionCheckTask when run, handing it the activity and context
 * it holds.
 */
package shareaction;

import android.content.Context;
import android.os.AsyncTask;

import com.ps.share.ShareProActivity;

/** What runs once storage permission is granted: saving the shared picture. */
public class SavePermissionAction implements Runnable {
    public final ShareProActivity activity;
    public final Context context;

    public SavePermissionAction(ShareProActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void run() {
        // The serial executor runs queued saves one at a time, in order.
        new PermissionCheckTask(activity, context).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
}
