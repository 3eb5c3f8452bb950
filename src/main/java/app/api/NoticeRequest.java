/*
 * Fetches one page of notices from /a/v1/notice on the core host with method code 0 and no body,
 * paging by an optional end id.
 */
package app.api;

import androidx.annotation.Nullable;

import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.model.response.NoticeResponse;

import java.util.ArrayList;

import network.RequestParam;

public final class NoticeRequest extends ApiRequest2<NoticeResponse> {
    public NoticeRequest(@Nullable String endId, @Nullable NetworkResponseHandler networkResponseHandler) {
        super(0, buildUrl(), buildParams(endId), (String) null, networkResponseHandler);
    }

    private static String buildUrl() {
        return HostUrls.getCoreBaseUrl() + "/a/v1/notice";
    }

    /**
     * endId is added only when non-null, and count is always 20; endId "abc" gives [endId=abc,
     * count=20], while null gives [count=20].
     */
    private static RequestParam[] buildParams(String endId) {
        ArrayList arrayList = new ArrayList();
        if (endId != null) {
            arrayList.add(new RequestParam("endId", endId));
        }
        arrayList.add(new RequestParam("count", 20));
        return (RequestParam[]) arrayList.toArray(new RequestParam[0]);
    }
}
