package transition;

/**
 * transition returns true once it has put the input on the target itself, and false when it did
 * nothing.
 */
public interface Transition2<R> {
    boolean transition(R input, TransitionTarget adapter);

    /**
     * Target that a {@link Transition2} is applied to.
     */
    interface TransitionTarget { }
}
