/*
 * Callback for progress updates with message and value, plus completion.
 */
package app.util.logging;

public interface ProgressCallback {

  void onFinish();

  void onProgress(String message, int progress);

}
