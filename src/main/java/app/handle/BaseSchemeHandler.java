/*
 * Base link handler bound to one host. It matches only that exact, non-blank host and accepts
 * every URI. Its handle method runs the onHandle hook and then closes the scheme activity that
 * launched it.
 */
package app.handle;

import android.content.Context;
import android.net.Uri;

import com.netease.uu.activity.UUSchemeActivity;

import kotlin.jvm.internal.Intrinsics;

public class BaseSchemeHandler implements SchemeHandler {
    public final String host;

    public BaseSchemeHandler(String host) {
        this.host = host;
    }

    @Override
    public final String getHost() {
        return this.host;
    }

    @Override
    public boolean matchesHost(String host) {
        return SchemeHandler.HostMatcher.matchHost(this, host);
    }

    @Override
    public boolean acceptsUri(Uri uri) {
        return true;
    }

    @Override
    public boolean handle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        // onHandle runs first, and the scheme activity is finished whatever it returned, so a
        // false result still closes it.
        boolean onHandle = onHandle(context, uri);
        if (context instanceof UUSchemeActivity) {
            ((UUSchemeActivity) context).finish();
        }
        return onHandle;
    }

    /**
     * The default hook does nothing and reports the URI as handled.
     */
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");
        return true;
    }
}
