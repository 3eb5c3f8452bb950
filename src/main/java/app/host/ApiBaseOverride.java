package app.host;

import androidx.annotation.Nullable;

/**
 * The setting that points every API host at another server, such as the stand-in in stubs/:
 * start with -Dsj.api.base=http://127.0.0.1:PORT. The classes that build API hosts use this base
 * (scheme, host and port) in place of their own host when it is set; fixed hosts stay as they are.
 */
public final class ApiBaseOverride {
    public static final String PROPERTY = "sj.api.base";

    private ApiBaseOverride() {
    }

    /** The base URL without a trailing slash, or null when the setting is not given. */
    @Nullable
    public static String get() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        value = value.trim();
        while (value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }
}
