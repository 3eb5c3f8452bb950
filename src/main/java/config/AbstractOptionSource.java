package config;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import pa.l_2;

/**
 * Reads options from a Properties object, with prefix put in front of every name looked up.
 */
public abstract class AbstractOptionSource implements OptionSource {
    public final String prefix;
    public final Properties properties;

    public AbstractOptionSource(final String prefix, final Properties properties) {
        this.prefix = prefix;
        pa.g_2.a(properties, "properties are required");
        this.properties = properties;
    }

    @Override
    public final Map<String, String> getTags() {
        String tagPrefix = android.support.v4.media.c_2.b(new StringBuilder(), this.prefix, "tags", ".");
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : this.properties.entrySet()) {
            // Properties accepts any Object key and value, so entries that are not Strings are
            // skipped.
            if ((entry.getKey() instanceof String) && (entry.getValue() instanceof String)) {
                String key = (String) entry.getKey();
                if (key.startsWith(tagPrefix)) {
                    hashMap.put(key.substring(tagPrefix.length()), l_2.c((String) entry.getValue()));
                }
            }
        }
        return hashMap;
    }

    @Override
    public final String getOption(String name) {
        // getProperty returns null for a missing key before l_2.c is applied.
        return l_2.c(this.properties.getProperty(this.prefix + name));
    }
}
