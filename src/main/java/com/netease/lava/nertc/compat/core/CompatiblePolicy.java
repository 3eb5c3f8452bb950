/*
 * Validates a raw config value and converts it to the type a field declares through the Compatible
 * annotation, or to a Type, component Type and accepts whitelist given directly. Scalar kinds are
 * converted by TypeConverter and then checked against accepts. Array kinds delegate to
 * ImmutableArray or MutableArray with the component class, and map kinds turn a JSONObject into a
 * map. A null result means the value was rejected.
 */
package com.netease.lava.nertc.compat.core;

import com.netease.lava.nertc.base.JsonUtils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Collections;
import java.util.Map;

import org.json.JSONObject;

public class CompatiblePolicy {

    @SuppressWarnings("unchecked")
    public static Object checkAcceptableThenConvert(Object value, Compatible annotation) {
        // If either argument is null, null is returned before the annotation is read.
        if ((value == null) || (annotation == null)) {
            return null;
        }
        return checkAcceptableThenConvert(value,
                annotation.target(), annotation.component(), annotation.accepts());
    }

    /**
     * Target kinds. When a kind is used as a component, its type class is the element class handed
     * to IMA and MA conversion.
     */
    public enum Type {
        INT(Integer.class),
        LONG(Long.class),
        FLOAT(Float.class),
        DOUBLE(Double.class),
        BOOL(Boolean.class),
        STRING(String.class),

        IMA(ImmutableArray.class),
        MA(MutableArray.class),
        JSON(Map.class),
        COLLECTION(JSONObject.class),
        ;

        public final Class<?> type;

        Type(Class<?> cls) {
            this.type = cls;
        }
    }

    /**
     * Runtime retention lets fields be read reflectively; the defaults describe an unrestricted
     * String.
     */
    @Target({ElementType.FIELD})
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Compatible {

        Type target() default Type.STRING;

        Type component() default Type.STRING;

        // String forms of the only allowed values; an empty array lets any converted value pass.
        String[] accepts() default {};
    }

    @SuppressWarnings("unchecked")
    public static Object checkAcceptableThenConvert(
            Object value, Type type, Type component, String[] accepts) {
        if (value == null) return null;
        // type must be non-null, because switching on a null enum throws NullPointerException.
        switch (type) {
            case INT: {
                Integer i = TypeConverter.toInteger(value);
                if (i == null) return null;
                // Each accept entry is parsed as an int, so a non-numeric entry throws
                // NumberFormatException. For example, with accepts {"0","3"} a value converting to
                // 3 returns 3, and one converting to 5 returns null. With no accepts, 5 is
                // returned.
                for (String accept : accepts) {
                    if (Integer.parseInt(accept) == i) return i;
                }
                return accepts.length == 0 ? i : null;
            }
            case LONG: {
                Long i = TypeConverter.toLong(value);
                if (i == null) return null;
                for (String accept : accepts) {
                    if (Long.parseLong(accept) == i) return i;
                }
                return accepts.length == 0 ? i : null;
            }
            case FLOAT: {
                Float i = TypeConverter.toFloat(value);
                if (i == null) return null;
                for (String accept : accepts) {
                    if (Float.parseFloat(accept) == i) return i;
                }
                return accepts.length == 0 ? i : null;
            }
            case DOUBLE: {
                Double i = TypeConverter.toDouble(value);
                if (i == null) return null;
                for (String accept : accepts) {
                    if (Double.parseDouble(accept) == i) return i;
                }
                return accepts.length == 0 ? i : null;
            }
            // Booleans ignore accepts.
            case BOOL:
                return TypeConverter.toBoolean(value);
            case STRING: {
                String i = TypeConverter.toString(value);
                if (i == null) return null;
                for (String accept : accepts) {
                    // Matching is exact and case-sensitive.
                    if (accept.equals(i)) return i;
                }
                return accepts.length == 0 ? i : null;
            }
            // component chooses the element class; component INT, for example, gives
            // Integer.class.
            case IMA:
                return ImmutableArray.convert(component.type, value);
            case MA:
                return MutableArray.convert(component.type, value);
            // Both kinds produce a map. Anything other than a JSONObject gives an empty map rather
            // than null, so these kinds never reject a non-null value.
            case COLLECTION://fall-through
            case JSON:
                if (value instanceof JSONObject) {
                    return JsonUtils.parserToMap((JSONObject) value);
                } else {
                    return Collections.emptyMap();
                }
        }
        return null;
    }
}
