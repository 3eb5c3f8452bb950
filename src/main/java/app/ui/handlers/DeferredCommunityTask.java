/*
 * Packs a deferred call into a Runnable whose meaning depends on kind. For kind 0, target,
 * payload, tag and extra are a CommunityLoadCallback, its reply, the community id and the source
 * tag, and run calls showCommunityTab with them. Any other kind treats them as a WebViewFragment,
 * a JsCallback, a callback name and a JSON object, and passes the JSON text to fragment.callJs.
 */
package app.ui.handlers;

import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.response.CommunityCategoriesResponse;

import org.json.JSONObject;

import app.jsbridge.JsCallback;

import kotlin.jvm.internal.Intrinsics;

import util.DataChecks;

public final class DeferredCommunityTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final String tag;
    public final Object extra;

    /**
     * Field types are not checked here; a mismatch between kind and the objects passed only shows
     * up as ClassCastException in run.
     */
    public DeferredCommunityTask(Object target, Object payload, String tag, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.tag = tag;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommunityLoadCallback loadCallback = (CommunityLoadCallback) target;
                CommunityCategoriesResponse response =
                        (CommunityCategoriesResponse) payload;
                String communityId = tag;
                String sourcePage = (String) extra;

                CommunityActivity.showCommunityTab(loadCallback.activity, response, communityId, sourcePage);
                return;
            }
            default: {
                WebViewFragment fragment = (WebViewFragment) target;
                JsCallback bridge = (JsCallback) payload;
                String callback = tag;
                JSONObject data = (JSONObject) extra;

                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                Intrinsics.checkNotNullParameter(bridge, "this$0");
                Intrinsics.checkNotNullParameter(data, "$json");
                // An empty or missing callback name falls back to return_new_feedback, so the JSON
                // is still delivered under that name.
                if (!DataChecks.isNotEmpty(callback)) {
                    callback = "return_new_feedback";
                }
                fragment.callJs(callback, data.toString());
                return;
            }
        }
    }
}
