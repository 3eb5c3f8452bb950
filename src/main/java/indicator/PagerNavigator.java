package indicator;

/** The row of tab titles an SJTabLayout shows; it follows the pager's selected page. */
public interface PagerNavigator {
    void onPageSelected(int position);
}
