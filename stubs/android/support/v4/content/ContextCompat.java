// Stand-in: the old support-library name that SmartRefreshLayout's classes (built before AndroidX) still refer to,
// mapped onto its AndroidX successor, the way the jetifier maps it.
package android.support.v4.content;

import android.content.Context;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
