// Stand-in: the old support-library name that SmartRefreshLayout's classes (built before AndroidX) still refer to,
// mapped onto its AndroidX successor, the way the jetifier maps it.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
