/*
 * Adds no behavior of its own; the delegate goes straight to BaseWrapper.
 */
package app.metrics.wrap;

import app.base.BaseWrapper;
import app.delegate.Delegate;

public final class ForwardingWrapper extends BaseWrapper {

    public ForwardingWrapper(Delegate delegate) {
        super(delegate);
    }
}
