/*
 * Shared stateless observer for the recommend tab. It shows the network-error retry toast only
 * when the emitted Boolean is true, and shows nothing for false.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.community.fragment.RecommendTabFragment;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendTabNetworkErrorObserver implements Observer {

    public static final RecommendTabNetworkErrorObserver instance = new RecommendTabNetworkErrorObserver();

    @Override
    public final void onChanged(final Object value) {
        final Boolean b       = (Boolean)value;
        final RecommendTabFragment.Companion companion = RecommendTabFragment.Companion;
        // A null value throws here instead of being treated as false.
        Intrinsics.checkNotNullExpressionValue((Object)b, "it");
        if (b) {
            UUToast.display(R.string.network_error_retry);
        }
    }
}
