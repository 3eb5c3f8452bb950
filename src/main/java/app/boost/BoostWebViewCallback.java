/*
 * Handles the reply to a WebView boost configuration request made from a scheme-launched activity,
 * then opens the target page in WebViewActivity. On success it picks the page URL, logs a
 * BoostWebViewLog with the reply status and rule count, and opens the page wrapped in a
 * ProxyRuleTask that carries the returned rules. On failure or error it opens the caller's URL
 * without rules, or shows a retry toast when there is none. Every path that gets past the
 * isFinishing check ends by posting TRUE to the result holder's LiveData, so observers learn the
 * request is done whatever the outcome.
 */
package app.boost;

import android.os.SystemClock;

import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.log.boost.BoostWebViewLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;
import kotlin.Unit;
import errors.NetworkError;
import responses.BoostResponse;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

import java.util.List;

public final class BoostWebViewCallback extends NetworkResponseHandler {
    /**
     * Host activity; each callback returns early, without logging or posting a result, once it is
     * finishing.
     */
    public final UUSchemeActivity activity;
    public final String cacheKey;
    /**
     * Receives TRUE through LiveData.setValue, the main-thread setter, at the end of every
     * callback that gets past the isFinishing check.
     */
    public final WebViewBoostHandler.ResultHolder listener;
    public final String url;

    @Override
    public final void onError(NetworkError error) {
        UUSchemeActivity schemeActivity = this.activity;
        if (schemeActivity.isFinishing()) {
            return;
        }
        FeedbackLogger.InstanceHolder.instance.logInfo("WEBVIEW", "获取WebView公网加速配置失败");
        String url = this.url;
        // unit only records whether a page was opened, so the toast appears only when there is no
        // URL to fall back to.
        Unit unit = null;
        if (url != null) {
            WebViewActivity.launcher.open(schemeActivity, "", url);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            UUToast.display(R.string.network_error_retry);
        }
        // A network error has no server status, so the log gets "net_error", an empty URL and zero
        // items.
        EventLogger.logEvent(new BoostWebViewLog(this.cacheKey, "", "net_error", 0));
        this.listener.getLiveData().setValue(Boolean.TRUE);
    }

    @Override
    public final boolean onFailureResponse(FailureResponse response) {
        UUSchemeActivity schemeActivity = this.activity;
        // Returns true only here, when the activity is finishing; a handled failure returns false.
        if (schemeActivity.isFinishing()) {
            return true;
        }
        FeedbackLogger.InstanceHolder.instance.logInfo("WEBVIEW", "获取WebView公网加速配置失败");
        String url = this.url;
        Unit unit = null;
        if (url != null) {
            WebViewActivity.launcher.open(schemeActivity, "", url);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            UUToast.display(R.string.network_error_retry);
        }
        String cacheKey = this.cacheKey;
        // The server's own status string is logged in place of "net_error".
        String str = response.status;
        Intrinsics.checkNotNullExpressionValue(str, "response.status");
        EventLogger.logEvent(new BoostWebViewLog(cacheKey, "", str, 0));
        this.listener.getLiveData().setValue(Boolean.TRUE);
        return false;
    }

    @Override
    public final void handleSuccess(UUNetworkResponse response) {
        BoostResponse response2 = (BoostResponse) response;
        Intrinsics.checkNotNullParameter(response2, "response");
        UUSchemeActivity schemeActivity = this.activity;
        if (schemeActivity.isFinishing()) {
            return;
        }
        // A non-empty URL given at construction wins over the reply's; a null or empty constructor
        // URL falls back to response2.getUrl(). If both are missing no page opens, but the result
        // is still posted.
        String str = this.url;
        if (!DataChecks.isNotEmpty(str)) {
            str = response2.getUrl();
        }
        if (str != null) {
            String cacheKey = this.cacheKey;
            List<BoostResponse.Item> items = response2.getItems();
            // The logged count is items.size() when the list has entries and 0 when it is null or
            // empty; the same list, possibly null, goes to ProxyRuleTask, which then registers
            // nothing.
            if (items != null && !items.isEmpty()) {
                String str2 = response2.status;
                Intrinsics.checkNotNullExpressionValue(str2, "response.status");
                EventLogger.logEvent(new BoostWebViewLog(cacheKey, str, str2, items.size()));
            } else {
                String str3 = response2.status;
                Intrinsics.checkNotNullExpressionValue(str3, "response.status");
                EventLogger.logEvent(new BoostWebViewLog(cacheKey, str, str3, 0));
            }
            // The task key is the URL suffixed with the current uptime so each launch is distinct
            String key = androidx.activity.result.a_2.a(str).append(SystemClock.elapsedRealtime()).toString();
            WebViewActivity.launcher.openWithParams(schemeActivity, new ProxyRuleTask(str, key, items));
        }
        this.listener.getLiveData().setValue(Boolean.TRUE);
    }

    /**
     * Argument order differs from field order: the second argument is the URL and the fourth is
     * the cache key, which is used only in logs.
     */
    public BoostWebViewCallback(UUSchemeActivity uUSchemeActivity, String str, WebViewBoostHandler.ResultHolder resultHolder, String str2) {
        this.activity = uUSchemeActivity;
        this.url = str;
        this.listener = resultHolder;
        this.cacheKey = str2;
    }
}
