/*
 * Turns compression progress and cancel events into coroutines that call the wrapped callback.
 * Each coroutine is handed to g_2.a with a1_2.a and j_2.a, and onProgress also carries the
 * requestId and percent along.
 */
package media.compressor;

import app.async.a1_2;
import app.async.g_2;
import zd.j_2;

public final class CompressListenerAdapter implements VideoCompressor.CompressJob {

    public final VideoCompressor.CompressCallback callback;
    public final int requestId;

    public final void onProgress(float percent) {
        g_2.a(a1_2.a, j_2.a, null, new CompressProgressCoroutine(this.callback, this.requestId, percent, null), 2);
    }

    public final void onCanceled() {
        g_2.a(a1_2.a, j_2.a, null, new CompressCanceledCoroutine(this.callback, null), 2);
    }

    public CompressListenerAdapter(VideoCompressor.CompressCallback callback, int requestId) {
        this.callback = callback;
        this.requestId = requestId;
    }
}
