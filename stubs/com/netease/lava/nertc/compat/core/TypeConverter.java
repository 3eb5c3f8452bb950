// Stand-in for the RTC SDK's value converter used by the compat config (cannot be had): converts a
// JSON value to the wanted type, or null when it can't.
package com.netease.lava.nertc.compat.core;

public final class TypeConverter {

    public static Integer toInteger(Object v) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return v instanceof String ? Integer.valueOf(((String) v).trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Long toLong(Object v) {
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v instanceof String ? Long.valueOf(((String) v).trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Float toFloat(Object v) {
        Double d = toDouble(v);
        return d == null ? null : d.floatValue();
    }

    public static Double toDouble(Object v) {
        if (v instanceof Number) return ((Number) v).doubleValue();
        try {
            return v instanceof String ? Double.valueOf(((String) v).trim()) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean toBoolean(Object v) {
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof String) {
            String s = ((String) v).trim();
            if ("true".equalsIgnoreCase(s)) return true;
            if ("false".equalsIgnoreCase(s)) return false;
        }
        return null;
    }

    public static String toString(Object v) {
        return v == null ? null : String.valueOf(v);
    }
}
