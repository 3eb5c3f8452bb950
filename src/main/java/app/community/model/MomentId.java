package app.community.model;

/**
 * Posted on the EventBus with the id of an interaction notification whose moment was opened or
 * edited, so the lists that show it can update.
 */
public final class MomentId {
    public final String id;

    public MomentId(String id) {
        this.id = id;
    }
}
