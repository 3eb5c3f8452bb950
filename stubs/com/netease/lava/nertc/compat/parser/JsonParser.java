// Stand-in for the RTC SDK's JSON compat-config parser (cannot be had). A config is a JSON object of
// sections ("common", a manufacturer, a model...); the sections named by setKeys are merged in that
// order, later ones overriding earlier ones, then each value is checked by the verifier.
package com.netease.lava.nertc.compat.parser;

import com.netease.lava.nertc.compat.CompatibleKey;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsonParser extends Parser {

    private final CompatibleKey.Verifier verifier;
    private List<String> keys = new ArrayList<>();

    public JsonParser(CompatibleKey.Verifier verifier) {
        this.verifier = verifier;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }

    @Override
    public Map<String, Object> parse(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            JSONObject root = new JSONObject(out.toString("UTF-8"));
            Map<String, Object> merged = new HashMap<>();
            for (String section : keys) {
                JSONObject obj = root.optJSONObject(section);
                if (obj != null) merged.putAll(toMap(obj));
            }
            return verify(merged);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Map<String, Object> verify(Map<String, Object> configs) {
        Map<String, Object> result = new HashMap<>();
        if (configs == null) return result;
        for (Map.Entry<String, Object> e : configs.entrySet()) {
            Object v = verifier.verify(e.getKey(), e.getValue());
            if (v != null) result.put(e.getKey(), v);
        }
        return result;
    }

    private static Map<String, Object> toMap(JSONObject obj) {
        Map<String, Object> map = new HashMap<>();
        Iterator<String> it = obj.keys();
        while (it.hasNext()) {
            String k = it.next();
            map.put(k, toValue(obj.opt(k)));
        }
        return map;
    }

    private static Object toValue(Object v) {
        if (v instanceof JSONObject) return toMap((JSONObject) v);
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) list.add(toValue(a.opt(i)));
            return list;
        }
        return v;
    }
}
