// Stand-in for Sentry's obfuscated ProfilingTransactionData: a profiled transaction with its start wall and CPU times.
package y9;

public final class j1_2 {
    public final g0_2 transaction;
    public final Long startNanos;
    public final Long startCpuMillis;

    public j1_2(g0_2 transaction, Long startNanos, Long startCpuMillis) {
        this.transaction = transaction;
        this.startNanos = startNanos;
        this.startCpuMillis = startCpuMillis;
    }
}
