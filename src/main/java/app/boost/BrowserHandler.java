package app.boost;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.PatternsCompat;

import app.handle.BaseSchemeHandler;
import com.netease.sj.R;
import com.netease.uu.widget.UUToast;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;
import util.IntentUtil;

public final class BrowserHandler extends BaseSchemeHandler {
    public BrowserHandler() {
        super("browser");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        String url = uri.getQueryParameter("url");
        // The url must be non-empty and be a web address as a whole; matches() refuses text around
        // the address, such as another scheme.
        if (DataChecks.isNotEmpty(url) && PatternsCompat.WEB_URL.matcher(url).matches()) {
            if (!IntentUtil.startActivitySafely(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)))) {
                UUToast.display(R.string.not_support_outer_browser);
            }

            // True even when no app could open it; the toast is the only sign of that.
            return true;
        }

        return false;
    }
}
