package state;

/**
 * Turns a room.Resource status code (1 loading, 2 success, 3 failed, 4 error; 0 stands for none)
 * into the position of that state in the order loading, success, failed, error: the index the
 * observers' "when" tables are read with.
 */
public final class LoadStateMapper {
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

    /** The states of a "when" over numbered states 1..count (the network states of app.mivavel). */
    public static int[] createStates(int count) {
        int[] states = new int[count];
        for (int i = 0; i < count; i++) {
            states[i] = i + 1;
        }
        return states;
    }

    /** Position of numbered state n (1-based) in {@link #createStates(int)}. */
    public static int toStateIndex(int state) {
        return state - 1;
    }
}
