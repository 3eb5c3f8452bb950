/*
 * Saves the share sheet's current picture to the gallery on a background thread, then reports
 * success or failure as a SAVE_ALBUM result with a matching message. doInBackground asks the
 * activity's last sharer for its SAVE_ALBUM bitmap and saves it, and onPostExecute runs on the
 * main thread with that outcome.
 */
package shareaction;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;
import com.ps.share.ShareProResultReceiver;

import app.share2.ShareImageUtils;
import shareimage.ShareImage;

/**
 * Saves the shared picture to the gallery off the main thread and reports the outcome as a
 * "SAVE_ALBUM" share result.
 */
public class PermissionCheckTask extends AsyncTask<Void, Void, Boolean> {
    public final ShareProActivity activity;
    public final Context context;

    public PermissionCheckTask(ShareProActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ShareImage<?> sharer = ShareProActivity.lastOverseaSharer(activity);
        Bitmap bitmap = sharer != null ? sharer.getBitmap("SAVE_ALBUM") : null;
        // A missing sharer or bitmap counts as a failed save; the millisecond timestamp gives each
        // save its own file name, as in share_<millis>.jpg.
        return bitmap != null && ShareImageUtils.saveToGallery(context, bitmap, "share_" + System.currentTimeMillis() + ".jpg");
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        ShareProResultReceiver.sendResult(context, saved, false, true, "SAVE_ALBUM",
                context.getString(saved ? R.string.share_library_share_success : R.string.share_library_share_failed));
    }
}
