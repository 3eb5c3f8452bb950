/*
 * Throwable subclass that carries a message and a cause.
 */
package app.im.coroutines;

public final class AppException extends Throwable {
    /**
     * Takes the cause before the message and hands them to Throwable in its (message, cause)
     * order.
     */
    public AppException(Throwable cause, String message) {
        super(message, cause);
    }
}
