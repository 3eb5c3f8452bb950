/*
 * Callback receiving one log message string per call.
 */
package app.util.logging;

public interface LogListener {

  void onLog(String message);
}
