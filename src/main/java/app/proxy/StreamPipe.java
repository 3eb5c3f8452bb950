/*
 * Copies bytes one way from one socket to another on its own thread, passing each chunk of up to
 * 1460 bytes through the handler's filter before writing it. When the source reaches end of
 * stream, or an I/O error occurs, both streams are closed.
 */
package app.proxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class StreamPipe extends Thread {
  public final ProxyServer.ProxyHandler codec;
  public final InputStream input;
  public final ProxyServer.ProxyInfo key;
  public final OutputStream output;

  // Starts copying from one socket to the other as soon as it is created.
  public StreamPipe(Socket from, Socket to, ProxyServer.ProxyInfo key, ProxyServer.ProxyHandler codec) throws IOException {
    this.key = key;
    this.codec = codec;
    InputStream inputStream = from.getInputStream();
    this.input = inputStream;
    OutputStream outputStream = to.getOutputStream();
    this.output = outputStream;
    // The thread starts inside the constructor, after all fields are assigned, so copying can
    // begin before the caller holds the reference.
    start();
  }

  @Override
  public final void run() {
    int length;
    byte[] buf = new byte[1460];
    try {
      // Only the first length bytes of the filtered array are written, so a filtered chunk must
      // hold at least length bytes.
      while ((length = input.read(buf)) >= 0) {
        OutputStream out = output;
        (out).write(codec.filterData(key, buf, length), 0, length);
      }
      (input).close();
      (output).close();
    } catch (IOException e) {
      // the pipe stops silently on I/O errors
    } finally {
      try {
        (input).close();
      } catch (IOException ignored) {
      }
      try {
        (output).close();
      } catch (IOException ignored) {
      }
    }
  }
}
