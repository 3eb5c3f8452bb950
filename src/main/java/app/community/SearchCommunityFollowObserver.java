/*
 * Shared observer that toasts a follow failure when the emitted flag is true and an unfollow
 * failure when it is false; the value must not be null, since it is unboxed.
 */
package app.community;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

public final class SearchCommunityFollowObserver implements Observer<Boolean> {
    public static final SearchCommunityFollowObserver INSTANCE = new SearchCommunityFollowObserver();

    @Override
    public final void onChanged(Boolean it) {
        UUToast.display(it.booleanValue() ? R.string.preview_community_follow_failed : R.string.preview_community_unfollow_failed);
    }
}
