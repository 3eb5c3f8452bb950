package indicator;

/** A tab title that follows the pager: told when its page becomes, or stops being, the current one. */
public interface TabSelectionCallback {
    void onSelected();

    void onDeselected();

    void onLeaveFinished();
}
