// Stand-in for SLF4J's internal reporter (the logging library is not in the build): writes a message and its cause
// to standard error.
package diagnostics;

public final class Reporter {
    private Reporter() {
    }

    public static void report(String msg, Throwable t) {
        System.err.println(msg);
        System.err.println("Reported exception:");
        t.printStackTrace();
    }
}
