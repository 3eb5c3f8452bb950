package event;

/**
 * Posted when the number of unread post-review (audit) notices changes; the notice screen's tab
 * badge follows it.
 */
public final class UnreadReviewNoticeCountChangeEvent {
    public final int count;

    public UnreadReviewNoticeCountChangeEvent(int count) {
        this.count = count;
    }
}
