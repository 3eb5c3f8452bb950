/*
 * Turns key/value pairs into Gson JsonObjects and wraps a start string in a StringBuilder. Each
 * JSON builder, whatever its name, passes its one or two pairs to the single private pairs method,
 * so all of them give the same object for the same arguments. The three StringBuilder factories
 * likewise differ only by name.
 */
package app.common.base.json;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Small builders for log values and text: JSON objects made of key/value pairs, and string
 * builders. A value keeps its JSON type (number, boolean, string); null values are written as
 * JSON null.
 */
public final class Strings {

    /**
     * Gson instances are thread-safe, so one shared instance serves every call that needs
     * reflection.
     */
    private static final Gson GSON = new Gson();

    private Strings() {
    }

    private static JsonObject pairs(Object... keyValues) {
        JsonObject object = new JsonObject();
        // The loop reads the array two at a time and stops when i + 1 is out of range, so a
        // trailing key without a value is skipped. Keys go through String.valueOf, so a null key
        // becomes the text "null". If a key repeats, the later value wins.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            String key = String.valueOf(keyValues[i]);
            Object value = keyValues[i + 1];
            if (value == null) {
                // JsonObject.add with null stores JsonNull, so the key is kept with a JSON null
                // value.
                object.add(key, null);
            } else if (value instanceof JsonElement) {
                object.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                // Number is checked before the string cases, so a boxed 3 stays the JSON number 3
                // and is not written as "3".
                object.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty(key, (Boolean) value);
            } else if (value instanceof Character) {
                // A Character is written as a one-letter JSON string.
                object.addProperty(key, (Character) value);
            } else if (value instanceof CharSequence) {
                // StringBuilder and other CharSequences are written as their current text.
                object.addProperty(key, value.toString());
            } else {
                // Any other value, such as a list or a model object, becomes a nested element
                // through Gson's reflection.
                object.add(key, GSON.toJsonTree(value));
            }
        }
        return object;
    }

    public static JsonObject jsonObjectOf(String key, Object value) {
        return pairs(key, value);
    }

    public static JsonObject jsonOne(String key, Object value) {
        return pairs(key, value);
    }

    public static JsonObject singleProperty(String key, Object value) {
        return pairs(key, value);
    }

    public static JsonObject keyValue(String key, Object value) {
        return pairs(key, value);
    }

    public static JsonObject newJsonObject(String key, Object value) {
        return pairs(key, value);
    }

    public static JsonObject newJsonObject(String key1, Object value1, String key2, Object value2) {
        return pairs(key1, value1, key2, value2);
    }

    public static JsonObject jsonOf(String key, Object value) {
        return pairs(key, value);
    }

    public static JsonObject jsonOf(String key1, Object value1, String key2, Object value2) {
        return pairs(key1, value1, key2, value2);
    }

    public static JsonObject jsonTwo(String key1, Object value1, String key2, Object value2) {
        return pairs(key1, value1, key2, value2);
    }

    public static JsonObject twoProperties(String key1, Object value1, String key2, Object value2) {
        return pairs(key1, value1, key2, value2);
    }

    public static JsonObject jsonObjectOfTwo(String key1, Object value1, String key2, Object value2) {
        return pairs(key1, value1, key2, value2);
    }

    public static JsonObject jsonObjectWithTwo(String key1, Object value1, String key2, Object value2) {
        return pairs(key1, value1, key2, value2);
    }

    public static JsonObject jsonObjectOfPairs(String key1, Object value1, String key2, Object value2) {
        return pairs(key1, value1, key2, value2);
    }

    public static JsonObject keyValues(String key1, Object value1, String key2, Object value2) {
        return pairs(key1, value1, key2, value2);
    }

    /**
     * start must not be null, because the StringBuilder(String) constructor throws on null; the
     * same holds for builderOf and builder.
     */
    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builderOf(String start) {
        return new StringBuilder(start);
    }

    public static StringBuilder builder(String start) {
        return new StringBuilder(start);
    }

    /** Joins the parts one after another, with no separator. */
    public static String join(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            // StringBuilder.append turns a null part into the text "null"; for example, join("a",
            // null) gives "anull".
            builder.append(part);
        }
        return builder.toString();
    }

    public static String concat(Object first, Object second) {
        // String.valueOf and string concatenation both write null as "null", so concat(null, null)
        // gives "nullnull".
        return String.valueOf(first) + second;
    }
}
