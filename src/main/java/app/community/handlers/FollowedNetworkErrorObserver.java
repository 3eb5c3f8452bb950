/*
 * A shared observer that shows a retry toast each time the observed Boolean is true. false is
 * ignored, and null fails the not-null check.
 */
package app.community.handlers;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.internal.Intrinsics;

public final class FollowedNetworkErrorObserver implements Observer {
    public static final FollowedNetworkErrorObserver instance;

    @Override
    public final void onChanged(Object value) {
        final Boolean networkError = (Boolean) value;
        Intrinsics.checkNotNullExpressionValue(networkError, "it");
        if (networkError) {
            UUToast.display(R.string.network_error_retry);
        }
    }

    static {
        // The only instance, created when the class loads. Because the class holds no state, the
        // same object can observe any number of LiveData sources.
        instance = new FollowedNetworkErrorObserver();
    }
}
