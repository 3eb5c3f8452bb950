/*
 * Wraps one boolean that holders of the event may overwrite later.
 */
package app.event;

public final class MutableFlagEvent {
    public boolean value;

    public MutableFlagEvent(boolean value) {
        this.value = value;
    }
}
