package app.core.main.event.scoring;

/** Posted on the EventBus when the user's scoring of a game was sent, so scoring lists reload. */
public class ScoringEvent {
}
