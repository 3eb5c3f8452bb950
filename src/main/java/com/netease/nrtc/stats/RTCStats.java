/*
 * Wraps a string-keyed map of stat values and converts it to a JSONObject with one property per
 * map entry. Either constructor guarantees a non-null map.
 */
package com.netease.nrtc.stats;

import com.netease.yunxin.base.annotation.Keep;
import com.netease.yunxin.base.utils.Checker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class RTCStats {
    /**
     * When the second constructor is used, this is the caller's own map, so later changes by
     * either side are visible to both.
     */
    public final Map<String, Object> fields;

    public RTCStats() {
        Map<String, Object> map = new HashMap<String, Object>();
        Checker.checkNotNull(map);
        fields = map;
    }

    /**
     * The map is stored as given, without a copy, after the null check.
     */
    public RTCStats(Map<String, Object> initFields) {
        Checker.checkNotNull(initFields);
        fields = initFields;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // HashMap iteration order is unspecified, and JSONObject does not preserve insertion order
        // either.
        for (Map.Entry<String, Object> fld : fields.entrySet()) {
            // In org.json a null value removes the key instead of adding it, and a NaN or infinite
            // number makes put throw JSONException.
            result.put(fld.getKey(), fld.getValue());
        }
        return result;
    }
}
