// Stand-in for Sentry's obfuscated ProfilingTransactionData: a profiled transaction with its start wall and CPU times.
package y9;

import io.sentry.ITransaction;

public final class j1_2 {
    public final ITransaction transaction;
    public final Long startNanos;
    public final Long startCpuMillis;

    public j1_2(ITransaction transaction, Long startNanos, Long startCpuMillis) {
        this.transaction = transaction;
        this.startNanos = startNanos;
        this.startCpuMillis = startCpuMillis;
    }
}
