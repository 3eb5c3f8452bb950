package sharelistener;

/**
 * A caller's listener for QQ shares, queued with the share sheet and dropped when it closes.
 */
public interface TencentShareListener {
}
