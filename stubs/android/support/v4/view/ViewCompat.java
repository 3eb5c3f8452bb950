// Stand-in: the old support-library name that SmartRefreshLayout's classes (built before AndroidX) still refer to,
// mapped onto its AndroidX successor, the way the jetifier maps it.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
