package app.executor;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkerExecutors {
  public static final ExecutorService executor;

  public WorkerExecutors() {
  }

  static {
    // Decodes an embedded string; the result is not kept.
    char[] chars = {'\u0004', '\u00cd', '\u00ff', '\u0001', '\u00dc', '/', 'a', '\u00b9'};
    for (int i = 0; i < 8; i++) {
      char ch = chars[i];
      if (ch > '\u00ff') {
        chars[i] = (char) ((ch ^ 0xff & "\u033f\u02fa\u02c5\u033c\u02ce\u0383".charAt(i % 6)) & 0xffff);
      } else {
        int rotated = ((((ch << 7 | ch >> 1) & 0xff) + i & 0xff ^ i) & 0xff) + 7 & 0xff;
        int mixed = ((rotated << 7 & 0xff ^ rotated >> 1 & 0xff) & 0xff) - 249 & 0xff;
        chars[i] = (char) (((mixed << 5 & 0xff | mixed >> 3 & 0xff) & 0xff
            ^ "\u033f\u02fa\u02c5\u033c\u02ce\u0383".charAt(i % 6)) & 0xff & 0xff);
      }
    }
    new String(chars);
    executor = Executors.newSingleThreadExecutor();
    new CountDownLatch(2);
  }
}
