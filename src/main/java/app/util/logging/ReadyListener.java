package app.util.logging;

/**
 * Called back on the main thread once the app is ready for network requests.
 */
public interface ReadyListener {
    void onReady();
}
