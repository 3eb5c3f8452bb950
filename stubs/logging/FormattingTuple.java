// Stand-in for SLF4J's FormattingTuple (the logging library is not in the build): a formatted message with its
// arguments and the throwable split off from them, as app.image.AppUtils2.formatMessage builds it.
package logging;

public final class FormattingTuple {
    private final String message;
    private final Object[] argArray;
    private final Throwable throwable;

    public FormattingTuple(String message, Object[] argArray, Throwable throwable) {
        this.message = message;
        this.argArray = argArray;
        this.throwable = throwable;
    }

    public String getMessage() {
        return message;
    }

    public Object[] getArgArray() {
        return argArray;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
