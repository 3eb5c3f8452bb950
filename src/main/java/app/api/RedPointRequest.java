/*
 * Polls red-point state from /a/v1/redpoint on the core host with method code 0 and no body. Each
 * caller-supplied value is sent as a t_-prefixed query parameter.
 */
package app.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.RedPointResponse;

import java.util.ArrayList;

import network.RequestParam;

public final class RedPointRequest extends ApiRequest2<RedPointResponse> {
    public RedPointRequest(@Nullable String notice, @Nullable String like, @Nullable String favorite, @Nullable String task, @Nullable String gameBind, @Nullable NetworkResponseHandler networkResponseHandler) {
        super(0, buildUrl(), buildParams(notice, like, favorite, task, gameBind), (String) null, networkResponseHandler);
    }

    private static String buildUrl() {
        return HostUrls.getCoreBaseUrl() + "/a/v1/redpoint";
    }

    /**
     * Each non-empty argument becomes one parameter, in the order notice, like, favorite, task,
     * gameBind. Null or empty strings are skipped.
     */
    private static RequestParam[] buildParams(String notice, String like, String favorite, String task, String gameBind) {
        ArrayList arrayList = new ArrayList();
        if (!TextUtils.isEmpty((CharSequence) null)) {
            arrayList.add(new RequestParam("t_review_notice", (String) null));
        }
        if (!TextUtils.isEmpty(notice)) {
            arrayList.add(new RequestParam("t_notice", notice));
        }
        if (!TextUtils.isEmpty(like)) {
            arrayList.add(new RequestParam("t_like", like));
        }
        if (!TextUtils.isEmpty(favorite)) {
            arrayList.add(new RequestParam("t_favorite", favorite));
        }
        if (!TextUtils.isEmpty(task)) {
            arrayList.add(new RequestParam("t_task", task));
        }
        if (!TextUtils.isEmpty(gameBind)) {
            arrayList.add(new RequestParam("t_game_bind", gameBind));
        }
        // When nothing remains, null is returned instead of an empty array; notice "5" with all
        // else empty gives [t_notice=5].
        if (arrayList.size() == 0) {
            return null;
        }
        return (RequestParam[]) arrayList.toArray(new RequestParam[0]);
    }
}
