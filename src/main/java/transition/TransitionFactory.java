package transition;

import load.DataSource2;

/**
 * A class for constructing a {@link Transition2}.
 *
 * @param <R> The type of resource the {@link Transition2} implementations returned by this
 *            factory will accept.
 */
public interface TransitionFactory<R> {
    /**
     * Returns a {@link Transition2}.
     *
     * @param dataSource     The source of the loaded resource.
     */
    Transition2<R> build(DataSource2 dataSource, boolean isFirstResource);
}
