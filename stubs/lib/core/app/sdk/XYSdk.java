// Stand-in for the outside XY download-acceleration SDK (not available): it is never enabled, so
// downloads go straight to their own URL.
package lib.core.app.sdk;

public final class XYSdk {
    private static final XYSdk INSTANCE = new XYSdk();

    public static XYSdk getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return false;
    }

    /** Without the SDK's local proxy the URL is served as it is. */
    public String getProxyUrl(String url) {
        return url;
    }
}
