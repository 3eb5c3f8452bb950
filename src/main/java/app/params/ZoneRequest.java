package app.params;

import androidx.annotation.Nullable;

import com.netease.uu.model.response.IncrementRefreshZoneHeaderResponse;

import org.json.JSONException;
import org.json.JSONObject;

import app.api.ApiRequest2;
import app.host.HostRouter;
import app.host.HostUrls;
import app.ui.callback.NetworkResponseHandler;

/**
 * Re-fetches a zone's header and categories: what changed since the given header and category
 * fetch times (same route and body as ZoneCategoriesRequest). The handler is taken raw, as the
 * zone's header callback is written against the raw handler type.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ZoneRequest extends ApiRequest2<IncrementRefreshZoneHeaderResponse> {
    public ZoneRequest(String zoneId, long startTime, long endTime,
                       @Nullable NetworkResponseHandler handler) {
        super(1, HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY) + "/a/v1/zone/categories/" + zoneId,
                null, body(startTime, endTime), handler);
    }

    private static String body(long headerT, long categoriesT) {
        JSONObject json = new JSONObject();
        try {
            json.put("header_t", headerT);
            json.put("categories_t", categoriesT);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
