/*
 * Prepares an image for the post editor in the background and opens the editor through a scheme
 * intent. onPreExecute shows the loading indicator. doInBackground writes the image to a cache
 * file and returns its path, or null on failure. onPostExecute builds the editor URI from that
 * path and the content's editorJson, reports success or failure through ShareProResultReceiver,
 * and hides the indicator.
 */
package app.share.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;
import com.ps.share.ShareProResultReceiver;
import com.ps.share.model.ShareProContent;

import app.share2.ShareImageUtils;
import app.share2.UrlEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PostEditorTask extends AsyncTask<Void, Void, String> {
    public final ShareProActivity activity;
    public final ShareProContent content;
    /**
     * Set by doInBackground to the cached path, even when the file later turns out to be missing.
     */
    public String imagePath;
    public final String shareKey;

    public PostEditorTask(ShareProActivity activity, ShareProContent content, String shareKey) {
        this.activity = activity;
        this.content = content;
        this.shareKey = shareKey;
    }

    @Override
    public final String doInBackground(Void... voidArr) {
        String imagePath;
        // A screenshot share with no sharer reads content.imageUri. Every other case needs a
        // sharer's post bitmap and returns null if there is no sharer or no bitmap.
        if (this.content.type.equals("multi_platform_share_image_screenshots") && ShareProActivity.lastOverseaSharer(this.activity) == null) {
            imagePath = ShareImageUtils.saveUriToCache(this.activity, this.content.imageUri);
        } else if (ShareProActivity.lastOverseaSharer(this.activity) == null) {
            return null;
        } else {
            Bitmap bitmap = ShareProActivity.lastOverseaSharer(this.activity).getPostBitmap();
            if (bitmap == null) {
                return null;
            }
            // The sharer is released after its post bitmap is taken and before the bitmap is
            // saved.
            ShareProActivity.lastOverseaSharer(this.activity).release();
            imagePath = ShareImageUtils.saveBitmapToCache(this.activity, bitmap, true);
        }
        this.imagePath = imagePath;
        return ShareProActivity.isFileMissing(this.activity, this.imagePath) ? null : this.imagePath;
    }

    @Override
    public final void onPostExecute(String str) {
        super.onPostExecute(str);
        // A null or empty path means there is no usable image, so failure is reported with the
        // generation-failed text.
        if (TextUtils.isEmpty(str)) {
            ShareProResultReceiver.sendResult(this.activity, false, false, true, this.shareKey, this.activity.getString(R.string.share_library_share_info_generation_failed));
        } else {
            // When editorJson is empty, the URI stays as the bare entry prefix and success is
            // still reported.
            StringBuilder sb = new StringBuilder("uu-community://post_editor_entry?");
            if (!TextUtils.isEmpty(this.content.editorJson)) {
                try {
                    // title, content and community are required keys. On a JSONException, failure
                    // is reported and the editor is not opened.
                    JSONObject jSONObject = new JSONObject(this.content.editorJson);
                    sb.append("title=");
                    sb.append(UrlEncoder.encode(jSONObject.getString("title")));
                    sb.append("&");
                    sb.append("content");
                    sb.append("=");
                    sb.append(UrlEncoder.encode(jSONObject.getString("content")));
                    sb.append("&from=share_sj_post");
                    // The image path is wrapped in a one-element JSON array and appended as JSON
                    // text, not URL-encoded. Example: path a.png gives image=["a.png"].
                    JSONArray jSONArray = new JSONArray();
                    jSONArray.put(str);
                    sb.append("&image=");
                    sb.append(jSONArray);
                    // community must be a JSON array in editorJson; its text is appended as is.
                    jSONArray = jSONObject.getJSONArray("community");
                    sb.append("&community=");
                    sb.append(jSONArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ShareProResultReceiver.sendResult(this.activity, false, false, true, this.shareKey, this.activity.getString(R.string.share_library_share_info_generation_failed));
                    // dismissLoading is called here because the return skips the call at the end
                    // of the method.
                    this.activity.dismissLoading();
                    return;
                }
            }
            ShareProResultReceiver.sendResult(this.activity, true, false, true, this.shareKey, "");
            Intent intent = new Intent("com.netease.uu.scheme");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("uri", sb.toString());
            this.activity.startActivity(intent);
        }
        this.activity.dismissLoading();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading();
    }
}
