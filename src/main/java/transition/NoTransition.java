package transition;

import load.DataSource2;

/**
 * A {@link Transition2} that does not perform any transition and always returns {@code false}.
 */
public final class NoTransition<R> implements Transition2<R> {
    /**
     * The transition holds no state, so this one instance serves every R.
     */
    public static final NoTransition<?> NO_TRANSITION = new NoTransition<>();
    public static final NoTransitionFactory NO_TRANSITION_FACTORY = new NoTransitionFactory<>();

    /**
     * Always returns {@code false} without doing any work.
     *
     * @param input {@inheritDoc}
     * @param adapter {@inheritDoc}
     */
    @Override
    public final boolean transition(R input, TransitionTarget adapter) {
        // False means nothing was put on the target.
        return false;
    }

    /**
     * A factory class that up on each call to {@link NoTransitionFactory#build(DataSource2, boolean)}
     * will return an instance of {@link NoTransition}.
     */
    public static final class NoTransitionFactory<R> implements TransitionFactory<R> {
        @SuppressWarnings("unchecked")
        @Override
        public final Transition2<R> build(DataSource2 dataSource, boolean isFromMemoryCache) {
            // The unchecked cast is sound because transition never reads its input.
            return (Transition2<R>) NO_TRANSITION;
        }
    }

}
