// Stand-in for Sentry's obfuscated frame listener of the transaction profiler (m_2).
package io.sentry.android.core;

public final class l_2 {
    public final m_2 profiler;

    public l_2(m_2 profiler) {
        this.profiler = profiler;
    }
}
