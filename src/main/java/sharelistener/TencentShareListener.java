package sharelistener;

/**
 * A caller's listener queued with the share sheet and dropped when it closes: told how the user
 * answered the storage permission prompt shown before a shared image is saved.
 */
public interface TencentShareListener {
    void onContinue();

    void onRefuse();

    void onCancel();

    void onAuthorityError(int reason);
}
