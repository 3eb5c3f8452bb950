package app.community.handlers;

/**
 * Wraps a no-argument block. Each invoke runs it once, and its return value is dropped.
 */
public final class RunCallback extends fb.l_2 implements eb.a_2 {

    public final eb.a_2<ta.p_2> callback;

    public RunCallback(eb.a_2<ta.p_2> block) {
        super(0);
        this.callback = block;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke();
        return ta.p_2.a;
    }
}
