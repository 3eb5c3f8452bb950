package app.proxy;

import kotlin.text.Charsets;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.Charset;

public final class SocketIo {
  // Reads up to '\n', dropping '\r'; returns an empty string when the stream is already at its end.
  public static final String readLine(InputStream input) throws IOException {
    StringBuilder sb = new StringBuilder();
    int b = input.read();
    // An empty line and end of stream both give "", so the result alone cannot tell them apart.
    if (b < 0) {
      return "";
    }
    do {
      if (b != 13) {
        // Each byte maps straight to a char from 0 to 255; no charset decoding is applied.
        sb.append((char) b);
      }
      b = input.read();
    } while (!(b == 10 || b < 0));
    String line = sb.toString();
    return line;
  }

  // Writes the line and a CRLF, each passed through the handler's filter.
  public static final void writeLine(Socket socket, String str, ProxyServer.ProxyInfo proxyInfo, ProxyServer.ProxyHandler proxyHandler)
      throws IOException {
    OutputStream output = socket.getOutputStream();
    Charset charset = Charsets.UTF_8;
    byte[] bytes = str.getBytes(charset);
    // The filtered array is written whole, so filterData may change its length here.
    int lengthData = bytes.length;
    (output).write(proxyHandler.filterData(proxyInfo, bytes, lengthData));
    (output).write(proxyHandler.filterData(proxyInfo, new byte[] {13, 10}, 2));
  }
}
