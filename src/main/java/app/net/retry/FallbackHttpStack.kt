/*
 * Volley calls executeRequest for each request, and HurlStack in turn calls createConnection. As a
 * result, the proxy applies to the first attempt and the second attempt alike.
 */
package app.net.retry

import com.android.volley.AuthFailureError
import com.android.volley.Request
import app.lifecycle.AppState
import com.android.volley.toolbox.HttpResponse
import com.android.volley.toolbox.HurlStack
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * HTTP stack that repeats a failed request once when [AppState] allows a retry for its URL,
 * and opens every connection through [AppState.proxy].
 */
class FallbackHttpStack : HurlStack() {
  @Throws(AuthFailureError::class, IOException::class)
  override fun executeRequest(
    request: Request<*>,
    additionalHeaders: Map<String, String>
  ): HttpResponse {
    try {
      return super.executeRequest(request, additionalHeaders)
    } catch (t: Throwable) {
      // Any Throwable is caught, but shouldRetry is consulted only when isRetryableUrl passes. The
      // second attempt is not guarded, so its failure propagates as is, and no third attempt is
      // made.
      if (AppState.isRetryableUrl(request.url) && AppState.shouldRetry(request.url, t)) {
        return super.executeRequest(request, additionalHeaders)
      }
      // Without approval, the original Throwable is rethrown unchanged for Volley to handle.
      throw t
    }
  }

  @Throws(IOException::class)
  override fun createConnection(url: URL): HttpURLConnection {
    return (url.openConnection(AppState.proxy) as HttpURLConnection)
      .apply {
        // Copies the JVM-wide follow-redirects default onto this connection.
        instanceFollowRedirects = HttpURLConnection.getFollowRedirects()
      }
  }
}
