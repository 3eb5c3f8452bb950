/*
 * Wraps a no-argument callback in another Function0. Each call runs the wrapped callback once,
 * discards its result and returns Unit.
 */
package app.community.handlers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CallbackInvokeLambda extends Lambda<Unit> implements Function0<Unit> {

    public final Function0<Unit> callback;

    public CallbackInvokeLambda(final Function0<Unit> function0) {
        super(0);
        this.callback = function0;
    }

    @Override
    public final Unit invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }
}
