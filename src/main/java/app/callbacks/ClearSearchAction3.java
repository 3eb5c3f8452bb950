/*
 * Clears the search box of a SearchFriendGroupActivity when it is invoked as a one-argument view
 * callback; the view argument is ignored and only the activity's binding is read.
 */
package app.callbacks;

import android.view.View;

import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.ps.im.databinding.ActivitySearchFriendGroupBinding;

public final class ClearSearchAction3 extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final SearchFriendGroupActivity $activity;

    public ClearSearchAction3(SearchFriendGroupActivity searchFriendGroupActivity) {
        super(1);
        this.$activity = searchFriendGroupActivity;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        // The activity's binding must be set before a click arrives; if it is still null, the call
        // below throws an uninitialized-property exception naming binding, and the text is not
        // cleared.
        ActivitySearchFriendGroupBinding activitySearchFriendGroupBinding = this.$activity.binding;
        if (activitySearchFriendGroupBinding != null) {
            activitySearchFriendGroupBinding.searchInput.setText("");
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
