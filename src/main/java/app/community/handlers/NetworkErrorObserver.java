/*
 * Shows a retry toast each time observed network-error data changes to true; false shows nothing.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.community.fragment.CommunityZoneFragment;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkErrorObserver implements Observer<Boolean> {

    /**
     * Holds no state, so one shared instance can serve every registration.
     */
    public static final NetworkErrorObserver INSTANCE = new NetworkErrorObserver();

    @Override
    public final void onChanged(Boolean networkError) {
        CommunityZoneFragment.Companion companion = CommunityZoneFragment.Companion;
        // A null value throws here rather than being treated as false.
        Intrinsics.checkNotNullExpressionValue(networkError, "it");
        if (networkError.booleanValue()) {
            UUToast.display(R.string.network_error_retry);
        }
    }
}
