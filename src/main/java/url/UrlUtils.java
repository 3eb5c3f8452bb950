package url;

import androidx.annotation.NonNull;

/**
 * URL helpers.
 */
public final class UrlUtils {
    private UrlUtils() {
    }

    /**
     * Collapses repeated slashes in the path of a URL built from pieces (a host ending in "/" joined
     * with a path starting with "/"); the "//" after the scheme stays.
     */
    @NonNull
    public static String normalize(@NonNull String url) {
        int queryStart = url.indexOf('?');
        int fragmentStart = url.indexOf('#');
        int pathEnd = queryStart < 0 ? url.length() : queryStart;
        if (fragmentStart >= 0 && fragmentStart < pathEnd) {
            pathEnd = fragmentStart;
        }
        int schemeEnd = url.substring(0, pathEnd).indexOf("://");
        int pathStart = schemeEnd < 0 ? 0 : schemeEnd + 3;
        return url.substring(0, pathStart)
                + url.substring(pathStart, pathEnd).replaceAll("/{2,}", "/")
                + url.substring(pathEnd);
    }
}
