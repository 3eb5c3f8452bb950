package app.event;

public final class FlagEvent {
    public final boolean flag;

    public FlagEvent() {
        this.flag = false;
    }

    // The argument is not read; this constructor always sets the flag.
    public FlagEvent(boolean value) {
        this.flag = true;
    }
}
