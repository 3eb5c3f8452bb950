package communityevent;

/**
 * Asks the post-audit notice list to load again (after a post's audit state changed).
 */
public final class RefreshAuditNoticeEvent {
}
