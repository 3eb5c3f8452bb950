/*
 * Opens an Android intent: URI carried in the uri query parameter. Before launch the parsed intent
 * is made browsable, its explicit component and selector are cleared, and all URI permission grant
 * flags are removed. The target is therefore resolved from its action, data and categories, and no
 * URI access is granted.
 */
package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.handle.BaseSchemeHandler;
import crash.CrashReporter;
import kotlin.jvm.internal.Intrinsics;
import util.IntentUtil;

import java.net.URISyntaxException;

public final class IntentHandler extends BaseSchemeHandler {
    public IntentHandler() {
        super("intent");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        final String url = uri.getQueryParameter("uri");
        if (!TextUtils.isEmpty(url) && url.startsWith("intent:") && !TextUtils.isEmpty(url)) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                if (IntentUtil.startActivitySafely(context, intent)) {
                    return true;
                }
            } catch (URISyntaxException e) {
                e.printStackTrace();
                CrashReporter.getInstance().report(e);
            }
        }

        return false;
    }
}
