package app.session;

/** Callbacks of a session screen. */
public final class SessionCallbacks {
    private SessionCallbacks() {
    }

    /** Hands out the data of the session it stands for. */
    public interface Callback {
        Object getData();
    }
}
