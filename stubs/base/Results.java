// Stand-in for the stdlib's Result.exceptionOrNull, which Java cannot call by name (an inline-class member): the
// exception of a failed result value, or null.
package base;

import kotlin.Result;

public final class Results {
    private Results() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
