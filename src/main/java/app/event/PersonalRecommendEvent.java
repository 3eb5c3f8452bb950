package app.event;

/**
 * Posted on the EventBus when the user switches personal recommendations in the settings
 * (PersonalRecommendSwitchListener); the recommend tab then reloads its feed.
 */
public final class PersonalRecommendEvent {
}
