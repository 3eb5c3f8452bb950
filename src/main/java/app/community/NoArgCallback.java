/*
 * A zero-argument Kotlin lambda that forwards to the wrapped Function0 and returns Unit,
 * discarding whatever the wrapped call returns.
 */
package app.community;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoArgCallback extends Lambda implements Function0 {
    public final Function0<Unit> callback;

    @Override
    public final Object invoke() {
        this.callback.invoke();
        return Unit.INSTANCE;
    }

    public NoArgCallback(Function0<Unit> function0) {
        super(0);
        this.callback = function0;
    }
}
