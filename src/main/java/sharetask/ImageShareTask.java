package sharetask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ps.share.model.ShareProContent;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.Map;

import app.share2.ImageLoadUtils;
import app.share2.ShareImageUtils;
import shareimage.ShareImage;
import shareimage.ShareImageResult;
import sharedata.ShareImageSource;

/**
 * Makes the share picture off the main thread: the content's picked Uri, local path or URL (or,
 * without one, its title and text) above a band with the slogan and the QR code of the content's
 * qrCode (else its url). The picture is kept in the share folder as the content's imagePath, which
 * the image sheet needs (a later share of that content gets it back as it is); then the callback
 * is told (onFailed when no picture could be made).
 */
public class ImageShareTask extends AsyncTask<ShareImageSource, Void, ShareImage> {
    public final Context context;
    public final ImageTaskHost.ImageTaskCallback callback;
    /** The picture last kept; a content that holds it is shared as it is, not drawn again. */
    static volatile String kept;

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
            } else if (!TextUtils.isEmpty(source.content.imagePath)) {
                bitmap = BitmapFactory.decodeFile(source.content.imagePath);
                if (bitmap != null && source.content.imagePath.equals(kept)) {
                    return new ShareImageResult(source, bitmap);
                }
            } else if (source.content.imageUrl != null) {
                bitmap = ImageLoadUtils.loadBitmap(context, source.content.imageUrl, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title card stands in only where the content names no picture (a link's image share).
        boolean named = source.content.imageUri != null || !TextUtils.isEmpty(source.content.imagePath)
                || !TextUtils.isEmpty(source.content.imageUrl);
        if (bitmap == null && (named || TextUtils.isEmpty(source.content.title))) {
            return null;
        }
        Bitmap image = draw(bitmap, source.content);
        if (image == null) {
            return null;
        }
        source.content.imagePath = kept = ShareImageUtils.saveBitmapToCache(context, image, false);
        return new ShareImageResult(source, image);
    }

    /** The picture (or the title card) scaled to WIDTH, then the slogan and QR band. */
    static Bitmap draw(Bitmap picture, ShareProContent content) {
        final int width = 720, band = 240, qrSize = 200, pad = 20;
        TextPaint text = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        StaticLayout card = null;
        int top;
        if (picture != null) {
            top = Math.max(1, picture.getHeight() * width / Math.max(1, picture.getWidth()));
        } else {
            text.setTextSize(40);
            String words = content.title + (TextUtils.isEmpty(content.summary) ? "" : "\n\n" + content.summary);
            card = new StaticLayout(words, text, width - 4 * pad, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
            top = card.getHeight() + 4 * pad;
        }
        Bitmap image;
        try {
            image = Bitmap.createBitmap(width, top + band, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            return null;
        }
        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);
        if (picture != null) {
            canvas.drawBitmap(picture, null, new Rect(0, 0, width, top), new Paint(Paint.FILTER_BITMAP_FLAG));
        } else {
            canvas.save();
            canvas.translate(2 * pad, 2 * pad);
            text.setColor(Color.BLACK);
            card.draw(canvas);
            canvas.restore();
        }
        String code = TextUtils.isEmpty(content.qrCode) ? content.url : content.qrCode;
        int textWidth = width - 3 * pad;
        if (!TextUtils.isEmpty(code)) {
            try {
                Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
                hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
                hints.put(EncodeHintType.MARGIN, 1);
                BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, qrSize, qrSize, hints);
                int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
                for (int y = 0; y < matrix.getHeight(); y++) {
                    for (int x = 0; x < matrix.getWidth(); x++) {
                        pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                    }
                }
                Bitmap qr = Bitmap.createBitmap(pixels, matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
                canvas.drawBitmap(qr, width - pad - qrSize, top + (band - qrSize) / 2f, null);
                textWidth -= qrSize + pad;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(content.slogan)) {
            text.setTextSize(30);
            text.setColor(Color.DKGRAY);
            StaticLayout slogan = new StaticLayout(content.slogan, text, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0, false);
            canvas.save();
            canvas.translate(pad, top + (band - slogan.getHeight()) / 2f);
            slogan.draw(canvas);
            canvas.restore();
        }
        return image;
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
