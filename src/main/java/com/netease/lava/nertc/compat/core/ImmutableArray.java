/*
 * Wraps a typed Object array of config values. It is built either from a JSONArray whose elements
 * are converted one by one, or from an existing array whose element class must match exactly.
 * CompatManager.adaptList adds mIncludes into its result list.
 */
package com.netease.lava.nertc.compat.core;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class ImmutableArray implements Serializable {

    public final Object[] mIncludes;

    public ImmutableArray(Class<?> itemType, JSONArray jsonArray) {
        this.mIncludes = parseJsonArray(jsonArray, itemType);
    }

    /**
     * Only the Integer, Long, Double, String and Boolean element classes are handled. Any other
     * class, or a value that is neither an ImmutableArray nor a JSONArray, gives null. An existing
     * ImmutableArray is returned as it is, without checking its element class.
     */
    public static ImmutableArray convert(Class<?> itemType, Object value) {
        if (itemType == Integer.class
                || itemType == Long.class
                || itemType == Double.class
                || itemType == String.class
                || itemType == Boolean.class) {
            if (value instanceof ImmutableArray) {
                return ImmutableArray.class.cast(value);
            } else if (value instanceof JSONArray) {
                return new ImmutableArray(itemType, (JSONArray) value);
            }
        }
        return null;
    }

    @SuppressWarnings({"unchecked"})
    public static ImmutableArray create(Object[] parameters, Class itemType) {
        if (parameters == null) {
            throw new IllegalArgumentException("parameters is null");
        }
        // Requires the exact runtime component class: an Integer[] with Integer.class passes,
        // while an Object[] holding Integers throws.
        if (parameters.getClass().getComponentType() != itemType) {
            throw new IllegalArgumentException("item type is not match");
        }
        return new ImmutableArray(parameters);
    }

    public static Object[] parseJsonArray(JSONArray jsonArray, Class<?> itemType) {
        // Empty input still yields an array of itemType, such as a zero-length Integer[], so later
        // typed array casts hold.
        if (jsonArray == null || jsonArray.length() == 0) {
            return (Object[]) Array.newInstance(itemType, 0);
        }
        final int size = jsonArray.length();
        final List<Object> items = new ArrayList<>(size);
        for (int i = 0; i < size; ++i) {
            Object value = null;
            if (itemType == Integer.class) {
                value = TypeConverter.toInteger(jsonArray.opt(i));
            } else if (itemType == Long.class) {
                value = TypeConverter.toLong(jsonArray.opt(i));
            } else if (itemType == Double.class) {
                value = TypeConverter.toDouble(jsonArray.opt(i));
            } else if (itemType == String.class) {
                value = TypeConverter.toString(jsonArray.opt(i));
            } else if (itemType == Boolean.class) {
                value = TypeConverter.toBoolean(jsonArray.opt(i));
            }
            // Elements converted to null are skipped. A three-element JSONArray with one such
            // element therefore gives a length-2 array. An itemType outside the five handled
            // classes converts nothing and yields an empty array.
            if (value != null) {
                items.add(value);
            }
        }
        Object[] includes = (Object[]) Array.newInstance(itemType, items.size());
        items.toArray(includes);
        return includes;
    }

    /**
     * Stores the given array itself, not a copy.
     */
    public ImmutableArray(Object[] includes) {
        this.mIncludes = includes;
    }
}
