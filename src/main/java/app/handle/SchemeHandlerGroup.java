/*
 * Handler that stands in for a set of child handlers and forwards a link to the first child whose
 * host matches. It is built with an empty host, so it never matches on its own name. Matching and
 * handling both scan the handlers set.
 */
package app.handle;

import android.content.Context;
import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

public class SchemeHandlerGroup extends BaseSchemeHandler {
    /**
     * Children are added to this set directly. HashSet order is unspecified, so if two children
     * answer the same host, which one is used is not fixed.
     */
    public final HashSet<SchemeHandler> handlers;

    public SchemeHandlerGroup() {
        super("");
        this.handlers = new HashSet<>();
    }

    @Override
    public final boolean matchesHost(String host) {
        HashSet<SchemeHandler> handlers = this.handlers;
        if ((handlers instanceof Collection) && handlers.isEmpty()) {
            return false;
        }
        for (SchemeHandler element : handlers) {
            if (element.matchesHost(host)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean handle(Context context, Uri uri) {
        Object obj;
        Intrinsics.checkNotNullParameter(context, "context");
        HashSet<SchemeHandler> handlers = this.handlers;
        Iterator<SchemeHandler> it = handlers.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            // Only the host is compared; the child's acceptsUri is not consulted here, and uri
            // must not be null.
            if (((SchemeHandler) obj).matchesHost(uri.getHost())) {
                break;
            }
        }
        SchemeHandler schemeHandler = (SchemeHandler) obj;
        if (schemeHandler != null) {
            return schemeHandler.handle(context, uri);
        }
        // With no matching child the result is false, and unlike the base handle, no scheme
        // activity is finished here.
        return false;
    }
}
