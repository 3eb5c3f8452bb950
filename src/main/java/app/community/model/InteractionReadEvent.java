package app.community.model;

/** Posted on the default EventBus when the interaction notification with this id has been read. */
public final class InteractionReadEvent {
    public final String id;

    public InteractionReadEvent(String id) {
        this.id = id;
    }
}
