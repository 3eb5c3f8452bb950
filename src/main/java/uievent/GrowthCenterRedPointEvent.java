package uievent;

/**
 * Posted on the EventBus when the growth-center red point has changed: the main screen recomputes
 * the my-tab badge.
 */
public final class GrowthCenterRedPointEvent {
}
