/*
 * Adapts the upload listener for callers that only need a progress tick and the final URL. Cancel
 * is ignored, progress never cancels, and success drops the response code, MIME type and cover;
 * onError is left for subclasses.
 */
package app.download;

import androidx.annotation.Nullable;

public abstract class SimpleUploadListener implements UploadListener {
  @Override
  public final void onCancel() {
  }

  // Never cancels the upload; only reports that progress was made.
  @Override
  public final boolean onProgress(long progress, long max) {
    onProgressUpdate();
    return false;
  }

  @Override
  public final void onSuccess(int responseCode, String mime, String url, @Nullable String videoCover) {
    onResult(url);
  }

  public abstract void onProgressUpdate();

  public abstract void onResult(String url);
}
