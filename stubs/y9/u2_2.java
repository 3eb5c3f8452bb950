// Stand-in for Sentry's obfuscated SentryLevel, named by the Sentry profiler code R8 merged into
// app.im.coroutines.DeferredActionRunnable.
package y9;

public enum u2_2 {
    DEBUG, INFO, WARNING, ERROR, FATAL
}
