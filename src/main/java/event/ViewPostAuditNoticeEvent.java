package event;

/**
 * Posted by the post-audit notice list with the unread count the server reported; the notice
 * list takes it as the cue to mark the audit notices viewed on its next refresh.
 */
public final class ViewPostAuditNoticeEvent {
    public final int count;

    public ViewPostAuditNoticeEvent(int count) {
        this.count = count;
    }
}
