/*
 * Carries a finished upload's response code, MIME type and URL to the listener's success callback
 * on the handler thread. It is used when the response has no video cover, so the cover passed is
 * null.
 */
package app.download;

public final class SuccessCallbackRunnable implements Runnable {
  public final String mime;
  public final UploadListener listener;
  public final int responseCode;
  public final String url;

  public SuccessCallbackRunnable(UploadListener listener, int responseCode, String mime, String url) {
    this.listener = listener;
    this.responseCode = responseCode;
    this.mime = mime;
    this.url = url;
  }

  @Override
  public final void run() {
    listener.onSuccess(responseCode, mime, url, null);
  }
}
