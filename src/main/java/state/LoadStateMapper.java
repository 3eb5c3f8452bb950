package state;

/**
 * Turns a room.Resource status code (1 loading, 2 success, 3 failed, 4 error; 0 stands for none)
 * into the position of that state in the order loading, success, failed, error: the index the
 * observers' "when" tables are read with.
 */
public final class LoadStateMapper {
    /** The room.Resource status codes themselves, for "when" on resource.status. */
    public static final int LOADING = 1;
    public static final int SUCCESS = 2;
    public static final int FAILURE = 3;
    public static final int ERROR = 4;

    private LoadStateMapper() {
    }

    public static int ordinal(int status) {
        if (status < 1 || status > 4) {
            throw new IllegalArgumentException("unknown resource status " + status);
        }
        return status - 1;
    }

    public static int map(int status) {
        return ordinal(status);
    }
}
