/*
 * Parses a WebView script result holding the page's navigation timing object and writes two
 * warning lines tagged PERFORMANCE with load-phase durations in milliseconds. The string is
 * unwrapped as in JsonResultCallback, by dropping its outer quotes and unescaping \"; a null or
 * empty result logs nothing. INSTANCE is a shared instance with no state.
 */
package webview;

import android.util.Log;
import android.webkit.ValueCallback;

import app.push2.ChatCrypto;
import org.json.JSONObject;
import kotlin.text.StringsKt;

public final class PerformanceTimingCallback implements ValueCallback {
    public static final PerformanceTimingCallback INSTANCE = new PerformanceTimingCallback();

    @Override
    public final void onReceiveValue(Object obj) {
        try {
            String str = (String) obj;
            JSONObject timing = (str == null || str.length() == 0) ? null : new JSONObject(StringsKt.replace(str.substring(1, str.length() - 1), "\\\"", "\"", false));
            if (timing != null) {
                // Most stage values are offsets from navigationStart: navigationStart 1000 and
                // fetchStart 1012 give fetchBegin 12. getLong throws JSONException when a key is
                // missing, and the catch below rethrows it unchecked.
                long navigationStart = timing.getLong("navigationStart");
                long fetchBegin = timing.getLong("fetchStart") - navigationStart;
                long connectServer = timing.getLong("connectEnd") - navigationStart;
                long firstReq = timing.getLong("requestStart") - navigationStart;
                long firstRsp = timing.getLong("responseStart") - navigationStart;
                long rspEnd = timing.getLong("responseEnd") - navigationStart;
                long startParseDom = timing.getLong("domLoading") - navigationStart;
                long domInteractive = timing.getLong("domInteractive");
                long responseStart = timing.getLong("responseStart");
                long domainLookupStart = timing.getLong("domainLookupStart");
                // These three are measured from fetchStart, not navigationStart: responseEnd,
                // domInteractive and loadEventStart each minus fetchStart.
                long firstPaintTime = timing.getLong("responseEnd") - timing.getLong("fetchStart");
                long tti = timing.getLong("domInteractive") - timing.getLong("fetchStart");
                long load = timing.getLong("loadEventStart") - timing.getLong("fetchStart");
                // webViewBegin is navigationStart minus the static ChatCrypto.lastTimestamp.
                StringBuilder builder = new StringBuilder("webViewBegin:").append(navigationStart - ChatCrypto.lastTimestamp).append(" fetchBegin:");
                builder.append(fetchBegin);
                builder.append(" connectServer:");
                builder.append(connectServer);
                builder.append(" firstReq:");
                builder.append(firstReq);
                builder.append(" firstRsp:");
                builder.append(firstRsp);
                builder.append(" rspEnd:");
                builder.append(rspEnd);
                builder.append(" startParseDOM:");
                builder.append(startParseDom);
                builder.append(" interactiveDOM:");
                builder.append(domInteractive - navigationStart);
                Log.w("PERFORMANCE", builder.toString());
                // firstByte spans from domainLookupStart to responseStart, both raw timestamps, so
                // it covers DNS lookup, connection setup and the wait for the first response byte.
                Log.w("PERFORMANCE", "firstByte:" + (responseStart - domainLookupStart) + " firstPaintTime:" + firstPaintTime + " TTI:" + tti + " load:" + load);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
