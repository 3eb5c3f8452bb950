/*
 * Reads options and tags from environment variables whose names toEnvKey builds from option names.
 */
package config;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.sentry.util.StringUtils;

public final class EnvironmentOptionSource implements OptionSource {

    @Override
    public final String getOption(final String s) {
        // For example, getOption("proxy.port") reads SENTRY_PROXY_PORT and removes one pair of
        // surrounding double quotes.
        return StringUtils.removeSurrounding(System.getenv(this.toEnvKey(s)), "\"");
    }

    @Override
    public final Map<String, String> getTags() {
        // The tag prefix is SENTRY_TAGS_. SENTRY_TAGS_BUILD_ID=abc becomes tag build_id=abc,
        // because the rest of the name is lowercased with the root locale.
        final String tagPrefix = this.toEnvKey("tags") + "_";
        final ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        for (final Map.Entry<String, String> entry : System.getenv().entrySet()) {
            final String key = entry.getKey();
            if (!key.startsWith(tagPrefix)) {
                continue;
            }
            final String value = StringUtils.removeSurrounding(entry.getValue(), "\"");
            if (value == null) {
                continue;
            }
            final String substring = key.substring(tagPrefix.length());
            concurrentHashMap.put(substring.toLowerCase(Locale.ROOT), value);
        }
        return concurrentHashMap;
    }

    /**
     * Dots and hyphens both become underscores, and uppercasing uses Locale.ROOT so the variable
     * name does not depend on the device locale.
     */
    public final String toEnvKey(final String s) {
        return new StringBuilder("SENTRY_")
                .append(s.replace(".", "_").replace("-", "_").toUpperCase(Locale.ROOT)).toString();
    }
}
