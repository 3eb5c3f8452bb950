// Stand-in for Sentry's obfuscated ITransaction (k() the event id, m() the span context), named by the Sentry
// profiler code R8 merged into app.im.coroutines.DeferredActionRunnable.
package y9;

public interface g0_2 {
    Object k();

    String getName();

    SpanContext m();

    /** The span context; a is its trace id. */
    final class SpanContext {
        public final Object a;

        public SpanContext(Object traceId) {
            this.a = traceId;
        }
    }
}
