package community;

/**
 * Posted when a moment changed while its list was not shown (a like, comment or vote on it); the
 * moment list records the id and re-fetches it on its next real resume.
 */
public final class MomentIncrementEvent {
    public final String momentId;

    public MomentIncrementEvent(String momentId) {
        this.momentId = momentId;
    }
}
