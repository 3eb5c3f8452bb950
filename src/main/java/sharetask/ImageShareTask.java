package sharetask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.InputStream;

import app.share2.ImageLoadUtils;
import shareimage.ShareImage;
import shareimage.ShareImageResult;
import sharedata.ShareImageSource;

/**
 * Makes the share picture off the main thread from the content's picked Uri, local path or URL,
 * then tells the callback (onFailed when no picture could be had).
 */
public class ImageShareTask extends AsyncTask<ShareImageSource, Void, ShareImage> {
    public final Context context;
    public final ImageTaskHost.ImageTaskCallback callback;

    public ImageShareTask(Context context, ImageTaskHost.ImageTaskCallback callback) {
        this.context = context.getApplicationContext();
        this.callback = callback;
    }

    @Override
    protected ShareImage doInBackground(ShareImageSource... sources) {
        if (sources.length == 0 || sources[0] == null || sources[0].content == null) {
            return null;
        }
        ShareImageSource source = sources[0];
        Bitmap bitmap = null;
        try {
            if (source.content.imageUri != null) {
                try (InputStream in = context.getContentResolver().openInputStream(source.content.imageUri)) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else if (source.content.imagePath != null) {
                bitmap = BitmapFactory.decodeFile(source.content.imagePath);
            } else if (source.content.imageUrl != null) {
                bitmap = ImageLoadUtils.loadBitmap(context, source.content.imageUrl, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap == null ? null : new ShareImageResult(source, bitmap);
    }

    @Override
    protected void onPostExecute(ShareImage image) {
        if (image == null) {
            callback.onFailed();
        } else {
            callback.onSuccess(image);
        }
    }
}
