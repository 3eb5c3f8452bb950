/*
 * Turns a WebView script result into a JSONObject for a Kotlin function. It strips the first and
 * last characters, replaces \" with ", parses the rest and passes it on; a null or empty result
 * passes null instead.
 */
package webview;

import android.webkit.ValueCallback;

import kotlin.jvm.functions.Function1;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JsonResultCallback implements ValueCallback {
    public final Function1 callback;

    public JsonResultCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        try {
            Function1 function1 = this.callback;
            String str = (String) obj;
            Intrinsics.checkNotNullParameter(function1, "$handler");
            // The script result arrives as a quoted, escaped JSON string
            function1.invoke(str == null || str.length() == 0 ? null : new JSONObject(StringsKt.replace(str.substring(1, str.length() - 1), "\\\"", "\"", false)));
        } catch (Throwable thrown) {
            // Checked exceptions such as JSONException are rethrown unchecked.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
