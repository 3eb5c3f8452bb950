package lib.client.app.task;

/**
 * A Runnable posted to a handler under a name (e.g. "usage_stats_permission_alert"), so the task
 * can be told apart in logs and traces.
 */
public abstract class NamedTask implements Runnable {

    public final String name;

    public NamedTask(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
