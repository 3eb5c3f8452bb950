/*
 * Builds an in-app share payload off the main thread and hands it to another screen as a scheme
 * URI. onPreExecute shows the activity's loading indicator. doInBackground fills a ShareResult,
 * either copying the content as is for link shares or first writing the image to a cache file for
 * image shares, and returns 0 on success or -1 on failure. onPostExecute reports the outcome
 * through ShareProResultReceiver, launches the scheme intent when there is a url, and hides the
 * indicator. The result field carries the data from the background step to the main-thread step.
 */
package app.share.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.ps.share.ShareProActivity;
import com.ps.share.ShareProResultReceiver;
import com.ps.share.model.ShareProContent;

import app.share.data.ShareResult;
import app.share2.ShareImageUtils;
import app.share2.UrlEncoder;

public final class ImShareTask extends AsyncTask<Void, Void, Integer> {
    public final ShareProActivity activity;
    public final ShareProContent content;
    @Nullable
    public ShareResult result;
    public final String shareKey;

    public ImShareTask(ShareProActivity activity, ShareProContent content, String shareKey) {
        this.result = null;
        this.activity = activity;
        this.content = content;
        this.shareKey = shareKey;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        this.activity.showLoading();
    }

    @Override
    public final Integer doInBackground(Void... voidArr) {
        String path;
        // Link share: no file is needed, so every display field is copied straight from the
        // content and this branch cannot fail.
        if (!this.activity.isImageShare) {
            this.result = new ShareResult();
            ShareResult shareResult = this.result;
            shareResult.type = this.content.type;
            shareResult.url = this.content.url;
            shareResult.icon = this.content.icon;
            shareResult.content = this.content.content;
            shareResult.title = this.content.title;
            shareResult.postImage = this.content.postImage;
            shareResult.communityName = this.content.communityName;
            shareResult.isVideo = this.content.isVideo;
            return 0;
        }
        // A screenshot share with no sharer takes its image from content.imageUri. Every other
        // case needs a sharer and uses its bitmap for shareKey. Example: a normal image type with
        // no sharer returns -1.
        if (this.content.type.equals("multi_platform_share_image_screenshots") && ShareProActivity.lastOverseaSharer(this.activity) == null) {
            path = ShareImageUtils.saveUriToCache(this.activity, this.content.imageUri);
        } else if (ShareProActivity.lastOverseaSharer(this.activity) == null) {
            return -1;
        } else {
            Bitmap bitmap = ShareProActivity.lastOverseaSharer(this.activity).loadBitmap(this.shareKey);
            if (bitmap == null) {
                return -1;
            }
            // The sharer is released once its bitmap is obtained and before the bitmap is written
            // to cache.
            ShareProActivity.lastOverseaSharer(this.activity).release();
            path = ShareImageUtils.saveBitmapToCache(this.activity, bitmap, true);
        }
        // Both image branches end here; if the file at the path is missing, the share fails with
        // -1.
        if (ShareProActivity.isFileMissing(this.activity, path)) {
            return -1;
        }
        this.result = new ShareResult();
        this.result.type = this.content.type;
        // For image shares, both url and icon are set to the cached file path.
        this.result.url = path;
        this.result.icon = path;
        this.result.content = this.content.content;
        this.result.title = this.content.title;
        this.result.postImage = this.content.postImage;
        this.result.communityName = this.content.communityName;
        this.result.isVideo = this.content.isVideo;
        return 0;
    }

    @Override
    public final void onPostExecute(Integer num) {
        super.onPostExecute(num);
        switch (num.intValue()) {
            case -1:
                ShareProResultReceiver.sendResult(this.activity, false, false, true, this.shareKey, this.activity.getString(R.string.share_library_share_info_generation_failed));
                break;
            case 0:
                // Status 0 with a result reports success; the scheme intent starts only when
                // result.url is not empty.
                if (this.result != null) {
                    ShareProResultReceiver.sendResult(this.activity, true, false, true, this.shareKey, "");
                    if (!TextUtils.isEmpty(this.result.url)) {
                        // Query parameters are appended in a fixed order, each value URL-encoded,
                        // and optional ones are skipped when empty. Example: url u, type t and
                        // only title x set gives the prefix followed by url=u&type=t&title=x.
                        StringBuilder sb = new StringBuilder("uu-community://im_share_url?url=");
                        sb.append(UrlEncoder.encode(this.result.url));
                        sb.append("&type=");
                        sb.append(UrlEncoder.encode(this.result.type));
                        String stringBuilder = sb.toString();
                        StringBuilder sb2;
                        if (!TextUtils.isEmpty(this.result.icon)) {
                            sb2 = new StringBuilder(stringBuilder).append("&icon=");
                            sb2.append(UrlEncoder.encode(this.result.icon));
                            stringBuilder = sb2.toString();
                        }
                        if (!TextUtils.isEmpty(this.result.title)) {
                            sb2 = new StringBuilder(stringBuilder).append("&title=");
                            sb2.append(UrlEncoder.encode(this.result.title));
                            stringBuilder = sb2.toString();
                        }
                        if (!TextUtils.isEmpty(this.result.content)) {
                            sb2 = new StringBuilder(stringBuilder).append("&content=");
                            sb2.append(UrlEncoder.encode(this.result.content));
                            stringBuilder = sb2.toString();
                        }
                        String stringBuilder2;
                        if (!TextUtils.isEmpty(this.result.communityName)) {
                            StringBuilder sb3 = new StringBuilder(stringBuilder).append("&community_name=");
                            sb3.append(UrlEncoder.encode(this.result.communityName));
                            stringBuilder2 = sb3.toString();
                        } else {
                            stringBuilder2 = stringBuilder;
                        }
                        stringBuilder = stringBuilder2;
                        // is_video is written only together with post_image, and its boolean is
                        // appended without encoding.
                        if (!TextUtils.isEmpty(this.result.postImage)) {
                            sb2 = new StringBuilder(new StringBuilder(stringBuilder2).append("&post_image=")
                                    .append(UrlEncoder.encode(this.result.postImage)).toString());
                            sb2.append("&is_video=");
                            sb2.append(this.result.isVideo);
                            stringBuilder = sb2.toString();
                        }
                        // The finished URI goes in the uri extra of an implicit intent with the
                        // default category; startActivity throws ActivityNotFoundException if no
                        // activity matches.
                        Intent intent = new Intent("com.netease.uu.scheme");
                        intent.addCategory("android.intent.category.DEFAULT");
                        intent.putExtra("uri", stringBuilder);
                        this.activity.startActivity(intent);
                        break;
                    }
                }
                break;
            case 1:
                ShareProResultReceiver.sendResult(this.activity, false, false, true, this.shareKey, "");
                break;
        }
        // Runs on every status, so the indicator shown in onPreExecute is hidden again.
        this.activity.dismissLoading();
    }
}
