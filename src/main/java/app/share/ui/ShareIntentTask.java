/*
 * Opens the system share chooser for the activity's current content. onPreExecute shows the
 * loading indicator. doInBackground either writes the sharer's bitmap to a PNG in the cache and
 * shares it through a FileProvider URI, or shares content.url as plain text, and returns whether
 * the chooser was started. onPostExecute shows a short failure toast on false and hides the
 * indicator.
 */
package app.share.ui;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;
import com.ps.share.model.ShareProContent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import shareimage.ShareImage;

public final class ShareIntentTask extends AsyncTask<Void, Void, Boolean> {
    public final ShareProActivity activity;
    public final ShareProContent content;

    public ShareIntentTask(ShareProActivity activity, ShareProContent content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading();
    }

    @Override
    public final Boolean doInBackground(Void... voidArr) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        Intent createChooser;
        if (this.activity.isImageShare) {
            // Images go to cache/shared_images/image.png and overwrite the previous file on every
            // share; if the directory neither exists nor can be created, the task fails.
            File file = new File(this.activity.getCacheDir(), "shared_images");
            if (file.exists() || file.mkdirs()) {
                try {
                    ShareImage lastOverseaSharer = ShareProActivity.lastOverseaSharer(this.activity);
                    if (lastOverseaSharer == null) {
                        return Boolean.valueOf(false);
                    }
                    Bitmap bitmap = lastOverseaSharer.getBitmap();
                    if (bitmap == null) {
                        return Boolean.valueOf(false);
                    }
                    FileOutputStream fileOutputStream = new FileOutputStream(file + "/image.png");
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return Boolean.valueOf(false);
                }
                File file2 = new File(file, "image.png");
                // The authority is the package name plus .share.provider and must match a
                // FileProvider declared with a path that covers this directory.
                Uri uri = FileProvider.getUriForFile(this.activity, this.activity.getPackageName() + ".share.provider", file2);
                if (uri == null) {
                    return Boolean.valueOf(false);
                }
                // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read
                // the content URI.
                intent.addFlags(1);
                intent.setType("image/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                createChooser = Intent.createChooser(intent, "分享图片");
            } else {
                return Boolean.valueOf(false);
            }
        } else {
            // Link shares send content.url as EXTRA_TEXT with a plain text type.
            intent.putExtra("android.intent.extra.TEXT", this.content.url);
            intent.setType("text/plain");
            createChooser = Intent.createChooser(intent, "分享链接");
        }
        try {
            // The chooser slides in with the enter-from-bottom animation and no exit animation; if
            // building the options throws IllegalArgumentException, the code falls back to
            // overridePendingTransition and a plain start.
            ActivityOptions makeCustomAnimation = ActivityOptions.makeCustomAnimation(this.activity, R.anim.share_library_enter_from_bottom, 0);
            this.activity.startActivity(createChooser, makeCustomAnimation.toBundle());
        } catch (IllegalArgumentException e2) {
            e2.printStackTrace();
            this.activity.overridePendingTransition(R.anim.share_library_enter_from_bottom, 0);
            this.activity.startActivity(createChooser);
        }
        // true means the chooser was started, not that anything was actually shared.
        return Boolean.valueOf(true);
    }

    @Override
    public final void onPostExecute(Boolean bool) {
        super.onPostExecute(bool);
        if (!bool.booleanValue()) {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, R.string.share_library_share_failed, 0).show();
        }
        this.activity.dismissLoading();
    }
}
