package app.session;

/** Holds the data of the current session. */
public interface SessionProvider {
    Object getSessionData();
}
