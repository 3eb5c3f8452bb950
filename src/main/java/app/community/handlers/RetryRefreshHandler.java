/*
 * Click handler that reloads the followed-community list by calling refresh on the fragment's
 * paging adapter; the clicked view is not used. It throws if the fragment's adapter field has not
 * been set yet.
 */
package app.community.handlers;

import android.view.View;

import androidx.paging.PagingDataAdapter;

import com.netease.uu.community.fragment.FollowedCommunityListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RetryRefreshHandler extends Lambda implements Function1 {
    public final FollowedCommunityListFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        View it = (View) obj;
        PagingDataAdapter pagingDataAdapter = this.fragment.adapter;
        if (pagingDataAdapter != null) {
            // refresh starts a new load from the paging source, so the list reloads from its first
            // page rather than retrying a single failed page.
            pagingDataAdapter.refresh();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        throw null;
    }

    public RetryRefreshHandler(FollowedCommunityListFragment followedCommunityListFragment) {
        super(1);
        this.fragment = followedCommunityListFragment;
    }
}
