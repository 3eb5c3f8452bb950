// Stand-in: the old support-library name that SmartRefreshLayout's classes (built before AndroidX) still refer to,
// mapped onto its AndroidX successor, the way the jetifier maps it.
package android.support.v4.view;

public interface ScrollingView extends androidx.core.view.ScrollingView {
}
