package app.host;

/**
 * The API services a request can go to; each has its own host (see HostUrls).
 */
public final class HostRouter {
    public enum ServiceType {
        CORE, EVENTS, FEEDBACK, COMMUNITY
    }

    private HostRouter() {
    }
}
