/*
 * Runnable that passes its fixed code to Dispatcher.INSTANCE.dispatch when run.
 */
package webview2;

public final class DispatchTask implements Runnable {
    public final int code;

    public DispatchTask(int code) {
        this.code = code;
    }

    @Override
    public final void run() {
        Dispatcher.INSTANCE.dispatch(code);
    }
}
