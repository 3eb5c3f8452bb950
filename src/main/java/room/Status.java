package room;

/** The status codes of a Resource (its status field), for "when" on resource.status. */
public final class Status {
    public static final int LOADING = 1;
    public static final int SUCCESS = 2;
    public static final int FAILURE = 3;
    public static final int ERROR = 4;
    /** Loaded, with nothing to show; lists that tell "empty" apart from "success" use it. */
    public static final int EMPTY = 5;

    private Status() {
    }
}
