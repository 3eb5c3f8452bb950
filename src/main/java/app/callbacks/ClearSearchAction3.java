package app.callbacks;

import android.view.View;

import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.ps.im.databinding.ActivitySearchFriendGroupBinding;

public final class ClearSearchAction3 extends fb.l_2 implements eb.l_2<View, ta.p_2> {
    public final SearchFriendGroupActivity $activity;

    public ClearSearchAction3(SearchFriendGroupActivity searchFriendGroupActivity) {
        super(1);
        this.$activity = searchFriendGroupActivity;
    }

    /**
     * Empties the search input. A null binding never returns normally: the branch below ends by
     * throwing, so this must only run once binding is assigned.
     */
    @Override
    public final ta.p_2 invoke(View view) {
        ActivitySearchFriendGroupBinding activitySearchFriendGroupBinding = this.$activity.binding;
        if (activitySearchFriendGroupBinding != null) {
            activitySearchFriendGroupBinding.searchInput.setText("");
            return ta.p_2.a;
        }
        fb.j_2.n("binding");
        throw null;
    }
}
