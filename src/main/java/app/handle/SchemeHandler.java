package app.handle;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public interface SchemeHandler {
    boolean acceptsUri(Uri uri);

    String getHost();

    boolean handle(Context context, Uri uri);

    boolean matchesHost(String str);

    // Whether the router logs a push-opened event for a from_push link; handlers that log it
    // themselves answer false.
    default boolean isCheckRequired(Uri uri) {
        return true;
    }

    public static final class HostMatcher {
        // A host matches only when it is not blank and equals the handler's host.
        public static boolean matchHost(SchemeHandler schemeHandler, String str) {
            return str != null && !StringsKt.isBlank(str) && Intrinsics.areEqual(str, schemeHandler.getHost());
        }
    }
}
