/*
 * A click action that reloads the all-communities fragment's data by calling its fetchData.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.community.fragment.AllCommunityFragment;

public final class RefreshAllCommunitiesAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AllCommunityFragment fragment;

    public RefreshAllCommunitiesAction(AllCommunityFragment allCommunityFragment) {
        super(1);
        this.fragment = allCommunityFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        // The clicked view is not read, so any view wired to this action triggers the same reload.
        View view = (View) argument;
        AllCommunityFragment allCommunityFragment = this.fragment;
        AllCommunityFragment.Companion companion = AllCommunityFragment.Companion;
        allCommunityFragment.fetchData();
        return kotlin.Unit.INSTANCE;
    }
}
