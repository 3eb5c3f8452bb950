/*
 * Resolves a baike link to a web page and opens it in the in-app web view. A non-empty id takes
 * priority and builds a page url on the core host. Without an id, a category is looked up in the
 * setup response's baike urls, where only can_not_get_sms_code is mapped. A link opened from a
 * push also logs an open-push event.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.eventlog.EventLogger;
import app.handle.BaseSchemeHandler;
import app.host.HostUrls;
import app.image.AppPrefs;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.BaikeUrls;
import com.netease.uu.model.log.OpenPushLog;
import com.netease.uu.model.response.SetupResponse;

import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

public final class BaikeDetailHandler extends BaseSchemeHandler {
    public BaikeDetailHandler() {
        super("baike_detail");
    }

    @Override
    public boolean acceptsUri(Uri uri) {
        // Returns false for every uri, whatever it contains.
        return false;
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        String fromPushValue = uri.getQueryParameter("from_push");
        // Only the exact string "true" counts, so values such as "1" or "TRUE" are not treated as
        // a push.
        boolean isFromPush = fromPushValue != null && Intrinsics.areEqual(fromPushValue, "true");

        String baikeId = uri.getQueryParameter("id");
        String baikeCategory = uri.getQueryParameter("category");

        String url = null;
        if (DataChecks.isNotEmpty(baikeId)) {
            // Example: an id of 42 gives the core base url followed by /baike/42.html.
            url = HostUrls.getCoreBaseUrl() + "/baike/" + baikeId + ".html";
        } else if (DataChecks.isNotEmpty(baikeCategory)) {
            AppPrefs.loadSetup();
            SetupResponse setup = AppPrefs.setup;
            BaikeUrls baikeUrls = setup == null ? null : setup.baikeUrls;
            if (baikeUrls != null) {
                if (Intrinsics.areEqual("can_not_get_sms_code", baikeCategory)) {
                    url = baikeUrls.canNotGetSmsCode;
                }
            } else {
                // A category with no baike urls in setup fails here. An unknown category with urls
                // present falls through with a null url and fails at the emptiness check below.
                return false;
            }
        }

        // Also false when neither id nor category is given, since url stays null.
        if (DataChecks.isNotEmpty(url)) {
            WebViewActivity.launcher.launch(context, "", url);

            if (isFromPush) {
                EventLogger.Holder.INSTANCE.log(new OpenPushLog(uri.toString()));
            }

            return true;
        }

        return false;
    }
}
