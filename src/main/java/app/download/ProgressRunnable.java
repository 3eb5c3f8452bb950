/*
 * Delivers one upload progress report to a listener on the handler thread. It writes the
 * listener's cancel answer into a one-element array shared with the upload loop, which checks that
 * array before sending its next chunk.
 */
package app.download;

public final class ProgressRunnable implements Runnable {
  public final boolean[] cancelled;
  public final UploadListener listener;
  public final long max;
  public final long progress;

  public ProgressRunnable(boolean[] cancelled, UploadListener listener, long progress, long max) {
    this.cancelled = cancelled;
    this.listener = listener;
    this.progress = progress;
    this.max = max;
  }

  // Stores whether the listener asked to cancel the upload.
  @Override
  public final void run() {
    cancelled[0] = listener.onProgress(progress, max);
  }
}
