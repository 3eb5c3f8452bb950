/*
 * Shows the picture from the "input" intent extra in a full-screen PhotoView with a square crop
 * frame, then writes the cropped area as a JPEG to the "output" uri and starts an avatar token
 * request. onCreate reads the EXIF rotation, sets the crop size before the first layout, and on
 * that layout decodes a downsampled, rotated bitmap into the view. One control sets result 0 and
 * closes. The other runs an AsyncTask on the serial executor: it shows progressDialog, crops and
 * compresses off the main thread, then reports the error or adds an FpTokenRequest. progressDialog
 * is shared with the static dismissProgressDialog, which clears it.
 */
package com.netease.uu.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.exifinterface.media.ExifInterface;
import androidx.viewbinding.ViewBindings;

import com.netease.ps.photoviewer.PhotoView;
import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityCropAvatarBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.widget.UUToast;

import ioutil.IoUtils;
import listener.ViewClickListener;
import app.api.FpTokenRequest;
import com.netease.ps.framework.utils.Exif;
import app.ui.handlers.CropAvatarCallback;
import util.BitmapSampling;
import util.DensityUtils;
import util.DialogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropAvatarActivity extends UUActivity
{
    /**
     * Passed to setResult when the user backs out; it has the same value, 0, as
     * Activity.RESULT_CANCELED.
     */
    public static final int DEFAULT_RESULT_CODE = 0;

    public ActivityCropAvatarBinding binding;
    /**
     * Null while no dialog exists; replaced on each crop attempt and set back to null only by
     * dismissProgressDialog.
     */
    @Nullable public ProgressDialog progressDialog = null;
    public Uri inputUri;
    public Uri outputUri;
    /**
     * Taken from the "onlyReturnUrl" extra and false when that extra is absent, as with start,
     * which never sets it.
     */
    public boolean onlyReturnUrl = false;

    @Override public final void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        View root = getLayoutInflater().inflate(R.layout.activity_crop_avatar, null, false);
        // The result is discarded; the call only makes onCreate throw if bottom_bar is missing
        // from the layout.
        requireView(root, R.id.bottom_bar);
        TextView cancelView = requireView(root, R.id.cancel);
        PhotoView photoView = requireView(root, R.id.photo_view);
        TextView selectView = requireView(root, R.id.select);
        // The binding is built by hand from the inflated root and the three looked-up children, so
        // a missing child fails above rather than leaving a null field.
        binding = new ActivityCropAvatarBinding((RelativeLayout) root, cancelView, photoView, selectView);
        setContentView(root);

        // Glide's memory cache is emptied and a collection is requested before the full-size
        // decode below, which can otherwise run out of memory.
        com.bumptech.glide.Glide.get(this).clearMemory();

        System.gc();

        inputUri = getIntent().getParcelableExtra("input");
        outputUri = getIntent().getParcelableExtra("output");
        onlyReturnUrl = getIntent().getBooleanExtra("onlyReturnUrl", false);

        ContentResolver contentResolver = getContentResolver();

        // The value is in degrees clockwise and is later passed to Matrix.postRotate. It stays 0
        // when the orientation cannot be read or is anything other than the three rotate values,
        // such as a mirrored orientation.
        int rotation = 0;
        Uri uri = inputUri;
        // For file uris, EXIF is read straight from the path. Other schemes, such as content uris,
        // go through the content resolver instead.
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            String scheme = uri.getScheme();
            if (scheme.equals(ContentResolver.SCHEME_FILE)) {
                int orientation = ExifInterface.ORIENTATION_NORMAL;
                try {
                    // An IOException leaves orientation at ORIENTATION_NORMAL, so the image is
                    // shown unrotated.
                    ExifInterface exif = new ExifInterface(uri.getPath());
                    orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                } catch (IOException e) {
                    com.netease.uu.utils.DebugTrace.log(
                        "Unable to get the orientation - IOException: " + e.toString());
                }
                // For example, ORIENTATION_ROTATE_90 maps to 90, and a 400x300 decode is later
                // shown as 300x400.
                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotation = 90;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    rotation = 180;
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotation = 270;
                }
            } else {
                com.netease.uu.utils.DebugTrace.log("Unable to get the orientation, it's not a file");
            }
        } else {
            // Measure the stream size first, then read the rotation from a fresh stream
            InputStream in = null;
            InputStream rotationInputStream = null;
            // This is the total byte count from a first full read, which Exif.getOrientation takes
            // together with a second, unread stream. For example, a 5000-byte image read in
            // 2048-byte chunks adds up as 2048+2048+904.
            int size = 0;
            try {
                in = contentResolver.openInputStream(uri);
                if (in != null) {
                    byte[] buffer = new byte[2048];
                    // read returns -1 at end of stream, which ends the loop; a null stream leaves
                    // size at 0.
                    for (int bc = 0; (bc = in.read(buffer)) >= 0; ) {
                        size += bc;
                    }
                }
                // The consumed stream is nulled after closing, so the finally block does not close
                // it a second time.
                IoUtils.closeQuietly(in);
                in = null;

                rotationInputStream = contentResolver.openInputStream(uri);
                rotation = Exif.getOrientation(rotationInputStream, size);
            } catch (IOException e) {
                // If either open or the EXIF read fails, rotation stays 0 and the image is still
                // displayed.
                e.printStackTrace();
            } finally {
                IoUtils.closeQuietly(in);
                IoUtils.closeQuietly(rotationInputStream);
            }
        }

        // The crop side is the screen width minus 36dp. For example, a 1080px screen at density 3
        // gives 1080-108 = 972px for both width and height.
        final int cropRectangleWidth = DensityUtils.getScreenWidth(getApplicationContext())
            - DensityUtils.dpToPx(getApplicationContext(), 36F);
        // PhotoView's crop size must be set before it is laid out. onCreate runs before the first
        // layout, so this check only guards against later reuse.
        if (binding.photoView.laidOut) {
            throw new IllegalArgumentException("Cannot set crop size after view has been laid out");
        }
        binding.photoView.cropWidth = cropRectangleWidth;
        binding.photoView.cropHeight = cropRectangleWidth;

        final int imageRotation = rotation;
        binding.photoView.getViewTreeObserver().addOnGlobalLayoutListener(
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override public void onGlobalLayout()
                {
                    // The listener removes itself on its first call, so decoding runs once, at a
                    // point where the view already has a real width and height.
                    binding.photoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    InputStream inputStream = null;
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // This first pass fills outWidth and outHeight without allocating pixels.
                        // The sample size below then shrinks the real decode to suit the view's
                        // size.
                        options.inJustDecodeBounds = true;
                        inputStream = getContentResolver().openInputStream(inputUri);
                        BitmapFactory.decodeStream(inputStream, null, options);
                        options.inJustDecodeBounds = false;
                        options.inSampleSize = BitmapSampling.calculateSampleSizeForTexture(
                            options.outWidth, options.outHeight, binding.photoView.getWidth(),
                            binding.photoView.getHeight());
                        // The bounds pass consumed the stream, so it is closed here and a fresh
                        // one is opened for the pixel decode.
                        if (inputStream != null) {
                            inputStream.close();
                        }

                        inputStream = getContentResolver().openInputStream(inputUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                        // A format BitmapFactory cannot decode ends the screen with a toast
                        // instead of showing an empty crop view.
                        if (bitmap == null) {
                            UUToast.display(R.string.decode_image_failed);
                            finish();
                            return;
                        }

                        if (imageRotation != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(imageRotation);
                            // This makes a filtered, rotated copy. At 90 or 270 degrees the width
                            // and height swap.
                            bitmap = Bitmap.createBitmap(
                                bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                        }
                        binding.photoView.setPhotoDrawable(
                            new BitmapDrawable(CropAvatarActivity.this.getResources(), bitmap));
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError oome) {
                        oome.printStackTrace();
                        UUToast.display(R.string.memory_insufficient);
                        finish();
                    } finally {
                        // Closes the second stream, or the first one if an exception came before
                        // it was closed.
                        IoUtils.closeQuietly(inputStream);
                    }
                }
            });

        // Backs out without writing the output or setting any result data.
        binding.titleText.setOnClickListener(new ViewClickListener() {
            @Override public void onViewClick(View v)
            {
                setResult(DEFAULT_RESULT_CODE);
                finish();
            }
        });

        binding.hintText.setOnClickListener(new ViewClickListener() {
            @SuppressLint("StaticFieldLeak") @Override public void onViewClick(View view)
            {
                // The serial executor makes repeated taps crop one after another instead of
                // writing to outputUri concurrently.
                new AsyncTask<Void, Void, Exception>() {
                    @Override public void onPreExecute()
                    {
                        super.onPreExecute();
                        // Any earlier dialog is dismissed before the field is replaced, so the
                        // field refers to the one current dialog.
                        dismissProgressDialog(CropAvatarActivity.this);
                        progressDialog = new ProgressDialog(getActivity());
                        progressDialog.setIndeterminate(true);
                        progressDialog.setMessage(getString(R.string.processing_image));
                        // The dialog cannot be cancelled by back or by an outside touch, so it
                        // stays up until dismissProgressDialog removes it.
                        progressDialog.setCancelable(false);
                        progressDialog.setCanceledOnTouchOutside(false);
                        if (DialogUtil.isActivityValid(progressDialog)) {
                            progressDialog.show();
                        }
                    }

                    @Override public Exception doInBackground(Void... params)
                    {
                        try {
                            // Cropping runs on the background thread. A null crop becomes the "get
                            // cropped bitmap null" error, which leads to the generic error toast.
                            Bitmap bitmap = binding.photoView.getCroppedBitmap();
                            if (bitmap != null) {
                                OutputStream outputStream
                                    = getContentResolver().openOutputStream(outputUri);
                                try {
                                    // The crop is saved as JPEG at quality 75. The finally block
                                    // closes the output stream even if compress throws.
                                    bitmap.compress(Bitmap.CompressFormat.JPEG, 75, outputStream);
                                } finally {
                                    if (outputStream != null) {
                                        outputStream.close();
                                    }
                                }
                                return null;
                            } else {
                                return new Exception("get cropped bitmap null");
                            }
                        } catch (IOException e) {
                            // The IOException is returned rather than thrown, so onPostExecute
                            // reports it on the main thread.
                            return e;
                        }
                    }

                    @Override public void onPostExecute(Exception exception)
                    {
                        super.onPostExecute(exception);
                        // If the activity is finishing, nothing is reported and the dialog is left
                        // as it is.
                        if (!getActivity().isFinishing()) {
                            if (exception != null) {
                                exception.printStackTrace();
                                // Only an error whose message contains "GIF" gets the GIF-specific
                                // toast; any other message, or a null message, gets the generic
                                // crop error.
                                if (exception.getMessage() != null
                                    && exception.getMessage().contains("GIF")) {
                                    UUToast.display(R.string.image_crop_not_support_gif);
                                } else {
                                    UUToast.display(R.string.image_crop_error);
                                }
                                // The dialog is dismissed only on this error path; on success it
                                // stays up while the request is added.
                                dismissProgressDialog(CropAvatarActivity.this);
                            } else {
                                CropAvatarCallback callback
                                    = new CropAvatarCallback(CropAvatarActivity.this);
                                addRequest(new FpTokenRequest("avatar", callback));
                            }
                        }
                    }
                }.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        });
    }

    /**
     * Launches the screen for a result with request code 10002. onlyReturnUrl is not passed, so
     * the screen sees false.
     */
    public static void start(Activity activity, Uri input, Uri output)
    {
        Intent intent = new Intent(activity, CropAvatarActivity.class);
        intent.putExtra("input", input);
        intent.putExtra("output", output);
        activity.startActivityForResult(intent, 10002);
    }

    /**
     * The dialog is dismissed and cleared only when it is showing and DialogUtil.isActivityValid
     * passes. Otherwise the field keeps its old reference.
     */
    public static void dismissProgressDialog(CropAvatarActivity activity)
    {
        if (activity.progressDialog != null
            && activity.progressDialog.isShowing()
            && DialogUtil.isActivityValid(activity.progressDialog)) {
            activity.progressDialog.dismiss();
            activity.progressDialog = null;
        }
    }

    /**
     * Looks up a required child by id and throws a NullPointerException naming the resource when
     * it is absent, so a layout mismatch fails in onCreate.
     */
    private static <T extends View> T requireView(View root, int id)
    {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException(
                "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}
