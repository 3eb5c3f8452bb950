/*
 * Sends an input stream as the body of a POST to the holder's URL on a background thread, and
 * posts every listener callback through the holder's Handler. The body goes out in 1024-byte
 * chunks, and a progress report is posted after each one. A CRLF follows the body. An HTTP 200
 * response is parsed as JSON for url, mime and an optional videoCover. Any other status, or an I/O
 * or JSON failure, becomes an error callback.
 */
package app.download;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class UploadThread extends Thread {
  public static final int NONE;
  public final HandlerHolder holder;
  public final InputStream input;
  public final UploadListener listener;
  public final long total;
  public final String authorization;

  public UploadThread(HandlerHolder holder, String authorization, InputStream input, UploadListener listener, long total) {
    super();
    this.holder = holder;
    this.authorization = authorization;
    this.input = input;
    this.listener = listener;
    this.total = total;
  }

  @Override
  public final void run() {
    InputStream inputStream = null;
    OutputStream outputStream = null;
    try {
      URL url = new URL(holder.url);
      HttpURLConnection connection = (HttpURLConnection) url.openConnection();
      connection.setUseCaches(false);
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("User-Agent", "com.netease.ps.filepicker/1.0.4");
      connection.setRequestProperty("Accept", "*/*");
      connection.setRequestProperty("Authorization", authorization);
      connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

      // 上传数据
      outputStream = connection.getOutputStream();
      int offset;
      long progress = 0;
      byte[] buffer = new byte[1024];
      // This is an array so the posted ProgressRunnable can store the cancel answer. The answer is
      // only seen at a later loop check, after the posted report has run, so more chunks can be
      // sent before cancelling.
      final boolean[] cancelled = {false};
      // 读取输入流数据
      while ((offset = input.read(buffer)) != -1) {
        // Cancelling returns before any response is read; the finally block still closes the
        // streams.
        if (cancelled[0]) {
          holder.handler.post(listener::onCancel);
          return;
        }
        outputStream.write(buffer, 0, offset);
        progress += offset;
        // computed but not reported
        long percent = 100L * progress / total;
        final long current = progress;
        // 回调进度
        holder.handler.post(new ProgressRunnable(cancelled, listener, current, total));
      }
      // 上传换行符
      outputStream.write("\r\n".getBytes());
      outputStream.flush();
      // 检查返回码
      int responseCode = connection.getResponseCode();
      if (responseCode == HttpURLConnection.HTTP_OK) {
        // 读取返回数据
        StringBuilder stringBuilder = new StringBuilder();
        inputStream = connection.getInputStream();
        while ((offset = inputStream.read(buffer)) > 0) {
          stringBuilder.append(new String(buffer, 0, offset));
        }
        JSONObject object = new JSONObject(stringBuilder.toString());
        String urlResult = object.getString("url");
        String mime = object.getString("mime");
        // Only a response carrying videoCover uses this lambda with the cover; otherwise
        // SuccessCallbackRunnable passes a null cover.
        if (object.has("videoCover")) {
          String videoCoverResult = object.getString("videoCover");
          holder.handler.post(() -> listener.onSuccess(responseCode, mime, urlResult, videoCoverResult));
        } else {
          holder.handler.post(new SuccessCallbackRunnable(listener, responseCode, mime, urlResult));
        }
      } else {
        final String responseMessage = connection.getResponseMessage();
        holder.handler.post(() -> listener.onError(responseCode, responseMessage));
      }
    } catch (IOException | JSONException e) {
      e.printStackTrace();
      // Error code -1 marks a local failure, such as a bad URL, a connection or stream error,
      // malformed JSON, or a missing url or mime field, rather than an HTTP status.
      holder.handler.post(() -> listener.onError(-1, e.getMessage()));
    } finally {
      try {
        // The caller's input stream is closed here in every outcome, so this thread owns it once
        // started.
        if (input != null) {
          input.close();
        }
        if (outputStream != null) {
          outputStream.close();
        }
        if (inputStream != null) {
          inputStream.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  static {
    NONE = 0;
  }
}
