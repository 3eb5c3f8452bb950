package joinpoint;

/**
 * A point in the program's run that advice is woven into (a method's execution); it describes
 * itself through toString.
 */
public interface Joinpoint {

    /** The static part of a join point: what kind it is and of which signature. */
    interface Kind {
    }
}
