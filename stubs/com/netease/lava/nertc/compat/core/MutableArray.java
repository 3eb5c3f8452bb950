// Stand-in for the RTC SDK's compat list edit (cannot be had): values to remove from an inherited
// list.
package com.netease.lava.nertc.compat.core;

public class MutableArray {

    public final Object[] mExcludes;

    public MutableArray(Object[] excludes) {
        this.mExcludes = excludes;
    }

    /** A config value as the excludes of itemType: an existing MutableArray, or a JSON array of them. */
    public static MutableArray convert(Class<?> itemType, Object value) {
        if (value instanceof MutableArray) {
            return (MutableArray) value;
        }
        if (value instanceof org.json.JSONArray) {
            return new MutableArray(ImmutableArray.parseJsonArray((org.json.JSONArray) value, itemType));
        }
        return null;
    }
}
