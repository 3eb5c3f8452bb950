package app.net.retry

import a0.a_2
import a0.o_2
import app.lifecycle.AppState
import b0.f_2
import b0.g_2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * HTTP stack that repeats a failed request once when [AppState] allows a retry for its URL,
 * and opens every connection through [AppState.proxy].
 */
class FallbackHttpStack : g_2() {
  /**
   * Only this method's result or failure reaches callers, so every request makes at most two
   * attempts.
   */
  @Throws(a_2::class, IOException::class)
  override fun a(
    request: o_2<*>,
    additionalHeaders: Map<String, String>
  ): f_2 {
    try {
      return super.a(request, additionalHeaders)
    } catch (t: Throwable) {
      // Retry only when both checks pass for this URL and error; a failure of the second attempt
      // propagates unchanged.
      if (AppState.isRetryableUrl(request.j()) && AppState.shouldRetry(request.j(), t)) {
        return super.a(request, additionalHeaders)
      }
      // Rethrows the original failure when no retry applies.
      throw t
    }
  }

  @Throws(IOException::class)
  override fun e(url: URL): HttpURLConnection {
    // Every connection is opened through AppState.proxy.
    return (url.openConnection(AppState.proxy) as HttpURLConnection)
      .apply {
        // Copies the process-wide redirect default onto this connection.
        instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
      }
  }
}
