package joinpoint;

/**
 * A signature of a join point (the woven advice's view of a method): it describes itself through
 * toString. Nothing more is asked of it by its callers.
 */
public interface Describable {
}
