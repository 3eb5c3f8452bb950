/*
 * Callback reporting success or failure with an error string, and cancellation separately.
 */
package app.ui.callback;

public interface ResultCallback {
    void onResult(boolean success, String error);

    void onCancel();
}
