/*
 * Priority levels 0 to 10, each strict or not. For indices 0 to 10, VALUES holds each entry at the
 * index equal to its level, which previous() relies on when it reads VALUES[level - 1]. Index 11
 * holds a second, strict level-10 entry.
 */
package model.level;

public final class Priority {
    public static final Priority NONE = new Priority(0, false);
    public static final Priority BASIC;
    public static final Priority STANDARD;
    public static final Priority ADVANCED;
    public static final Priority EXPERT;
    public static final Priority MYTHIC;
    public static final Priority[] VALUES;

    public final int level;
    public final boolean strict;

    static {
        Priority strictLevel1 = new Priority(1, true);
        BASIC = new Priority(2, false);
        Priority strictLevel3 = new Priority(3, true);
        STANDARD = new Priority(4, false);
        Priority strictLevel5 = new Priority(5, true);
        ADVANCED = new Priority(6, false);
        Priority strictLevel7 = new Priority(7, true);
        EXPERT = new Priority(8, false);
        MYTHIC = new Priority(9, true);
        VALUES = new Priority[]{
            NONE, strictLevel1, BASIC, strictLevel3, STANDARD, strictLevel5,
            ADVANCED, strictLevel7, EXPERT, MYTHIC, new Priority(10, false), new Priority(10, true)
        };
    }

    public Priority(int level, boolean strict) {
        this.level = level;
        this.strict = strict;
    }

    // A strict priority steps back to the entry below it, or to NONE if that one is strict too
    public final Priority previous(){
        if (strict) {
            Priority prev = VALUES[level - 1];
            return prev.strict ? Priority.NONE : prev;
        }
        return this;
    }

    public final boolean isAtLeast(Priority prio){
        // && binds tighter than ||, so this is true when this level is lower, or when the levels
        // match and this is non-strict or the MYTHIC constant itself. For example,
        // BASIC.isAtLeast(STANDARD) is true and STANDARD.isAtLeast(BASIC) is false.
        return (level < prio.level) || (!strict || MYTHIC == this) && (level == prio.level);
    }
}
