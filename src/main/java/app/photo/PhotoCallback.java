/*
 * Lifecycle hooks and state checks for a single photo load.
 */
package app.photo;

public interface PhotoCallback {
    boolean isCancelled();

    boolean isLoading();

    void onCancel();

    void onStart();

    void onFinish();
}
