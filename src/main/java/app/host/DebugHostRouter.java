package app.host;

/**
 * Version paths the request builders append after a host (HostUrls.router.V1).
 */
public final class DebugHostRouter {
    public final String V1 = "/a/v1";
}
