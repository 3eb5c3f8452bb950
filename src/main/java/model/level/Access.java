/*
 * Fixed access modes, each a pair of read and write flags. VALUES keeps them in constructor-index
 * order, and the read-write mode has no named constant, so it is reachable only as VALUES[1].
 */
package model.level;

public final class Access {
    public static final Access DEFAULT = new Access(0, true, false);
    public static final Access LOCKED;
    public static final Access SHARED;
    public static final Access OPEN;

    public static final Access[] VALUES;

    public final boolean allowsRead;
    public final boolean allowsWrite;

    static {
        Access readWrite = new Access(1, true, true);
        LOCKED = new Access(2, false, false);
        SHARED = new Access(3, true, false);
        OPEN = new Access(4, true, false);
        VALUES = new Access[]{DEFAULT, readWrite, LOCKED, SHARED, OPEN};
    }

    public Access(int index, boolean canRead, boolean canWrite) {
        this.allowsRead = canRead;
        this.allowsWrite = canWrite;
    }
}
