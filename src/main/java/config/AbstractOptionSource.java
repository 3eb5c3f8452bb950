/*
 * Reads options and tags from a Properties object whose keys share one prefix, and strips a pair
 * of surrounding double quotes from each value. Subclasses only choose the prefix and the
 * Properties object to read.
 */
package config;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import io.sentry.util.Objects;
import io.sentry.util.StringUtils;

public abstract class AbstractOptionSource implements OptionSource {
    public final String prefix;
    public final Properties properties;

    public AbstractOptionSource(final String prefix, final Properties properties) {
        this.prefix = prefix;
        Objects.requireNonNull(properties, "properties are required");
        this.properties = properties;
    }

    @Override
    public final Map<String, String> getTags() {
        // With prefix "sentry." the tag prefix is "sentry.tags.", so key "sentry.tags.env" with
        // value "\"prod\"" yields tag env=prod.
        String tagPrefix = this.prefix + "tags" + ".";
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : this.properties.entrySet()) {
            // Properties can hold non-string keys or values through its Map methods, and those
            // entries are skipped.
            if ((entry.getKey() instanceof String) && (entry.getValue() instanceof String)) {
                String key = (String) entry.getKey();
                if (key.startsWith(tagPrefix)) {
                    hashMap.put(key.substring(tagPrefix.length()), StringUtils.removeSurrounding((String) entry.getValue(), "\""));
                }
            }
        }
        return hashMap;
    }

    @Override
    public final String getOption(String name) {
        // The lookup key is the prefix joined directly to the name, so prefix "sentry." and name
        // "dsn" read "sentry.dsn".
        return StringUtils.removeSurrounding(this.properties.getProperty(this.prefix + name), "\"");
    }
}
