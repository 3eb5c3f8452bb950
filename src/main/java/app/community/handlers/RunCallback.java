/*
 * A zero-argument function that runs the wrapped Unit-returning block and returns Unit.
 */
package app.community.handlers;

public final class RunCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {

    public final kotlin.jvm.functions.Function0<kotlin.Unit> callback;

    public RunCallback(kotlin.jvm.functions.Function0<kotlin.Unit> block) {
        super(0);
        this.callback = block;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
