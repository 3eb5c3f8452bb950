/*
 * Shared stateless observer that shows the network-error retry toast whenever its live data emits,
 * whatever the Boolean value.
 */
package app.community;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

public final class SearchCommunityErrorObserver implements Observer<Boolean> {
    public static final SearchCommunityErrorObserver INSTANCE = new SearchCommunityErrorObserver();

    @Override
    public final void onChanged(Boolean bool) {
        UUToast.display(R.string.network_error_retry);
    }
}
