/*
 * Static helpers that build collections from varargs, join a map into text, and split text into a
 * set of unique pieces.
 */
package com.netease.lava.nertc.base;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CollectionUtils {
    private CollectionUtils() {
    }

    public static String mapToString(Map<String, Object> map, String keyValueSeparator, String entrySeparator) {
        StringBuilder builder = new StringBuilder();
        // The entry separator goes before every entry after the first, which is detected by a
        // non-empty builder. For example, {a=1, b=null} with "=" and "&" gives "a=1&b=null", in
        // the map's iteration order.
        for (String key : map.keySet()) {
            if (builder.length() > 0) {
                builder.append(entrySeparator);
            }
            Object value = map.get(key);
            if (key == null) {
                key = "null";
            }
            builder.append(key);
            builder.append(keyValueSeparator);
            if (value == null) {
                value = "null";
            }
            builder.append(value);
        }
        return builder.toString();
    }

    @SafeVarargs
    public static <E> ArrayList<E> newArrayList(E... elements) {
        ArrayList<E> arrayList = new ArrayList<>(elements.length);
        Collections.addAll(arrayList, elements);
        return arrayList;
    }

    @SafeVarargs
    public static <E> HashSet<E> newHashSet(E... elements) {
        HashSet<E> hashSet = new HashSet<>(elements.length);
        Collections.addAll(hashSet, elements);
        return hashSet;
    }

    public static Set<String> splitToSet(String text, String separator) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(separator)) {
            // This empty set is immutable, unlike the HashSet returned on the other path.
            return Collections.emptySet();
        }
        // split takes a regular expression, so a separator such as "." or "|" needs escaping.
        // Trailing empty pieces are dropped and repeats collapse, e.g. "a,b,,a," with "," gives
        // {a, b, ""}.
        return newHashSet(text.split(separator));
    }
}
