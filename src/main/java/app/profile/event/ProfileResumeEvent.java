package app.profile.event;

/**
 * Posted on the event bus each time the profile page (MyFragment) comes to the front.
 */
public final class ProfileResumeEvent {
}
