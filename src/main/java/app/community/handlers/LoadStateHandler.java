/*
 * Maps the paging source's refresh state onto the followed-community list's views: the list, the
 * loading layout, the refresh container, the load-failed layout and the empty view. Visibility is
 * decided from the refresh LoadState together with the adapter's current item count. There are two
 * paths. While a pull-to-refresh is running, it only ends the pull and sets the list once loading
 * stops; otherwise it sets the list, the loading layout and the refresh container directly. Both
 * paths then set the failed and empty views, and every binding read throws if the fragment's
 * binding is still null.
 */
package app.community.handlers;

import android.view.View;

import androidx.paging.CombinedLoadStates;
import androidx.paging.LoadState;

import com.netease.uu.common.databinding.FragmentFollowedCommunityListBinding;
import com.netease.uu.community.adapter.CategoryCommunityAdapter;
import com.netease.uu.community.fragment.FollowedCommunityListFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LoadStateHandler extends Lambda implements Function1 {
    public final FollowedCommunityListFragment fragment;
    public final CategoryCommunityAdapter adapter;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CombinedLoadStates it = (CombinedLoadStates) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding = this.fragment.binding;
        if (fragmentFollowedCommunityListBinding != null) {
            // During a user pull, the loading layout and refresh container are left untouched, so
            // the page does not switch to the full-screen loader in the middle of a pull.
            if (fragmentFollowedCommunityListBinding.refresh.isRefreshing()) {
                LoadState refresh = it.getSource().getRefresh();
                // While refresh is still Loading, the pull indicator keeps running and the list is
                // not touched until a later state arrives.
                if (!(refresh instanceof LoadState.Loading)) {
                    FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding2 = this.fragment.binding;
                    if (fragmentFollowedCommunityListBinding2 != null) {
                        fragmentFollowedCommunityListBinding2.refresh.finishRefresh();
                        FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding3 = this.fragment.binding;
                        if (fragmentFollowedCommunityListBinding3 != null) {
                            View recyclerView = fragmentFollowedCommunityListBinding3.recyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                            // Refresh is never Loading inside this branch, so the result depends
                            // only on whether the item count is zero.
                            boolean isEmpty = refresh instanceof LoadState.Loading ? false : this.adapter.getItemCount() == 0;
                            // The list is hidden when the adapter has no items.
                            recyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                // Outside pull-to-refresh, the list shows only when loading has finished or failed
                // with items. The refresh container shows when NotLoading or when the list shows,
                // so it is hidden during Loading and during Error with no items.
                FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding4 = this.fragment.binding;
                if (fragmentFollowedCommunityListBinding4 != null) {
                    View recyclerView2 = fragmentFollowedCommunityListBinding4.recyclerView;
                    Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.recyclerView");
                    LoadState refresh2 = it.getSource().getRefresh();
                    // For example, NotLoading with 5 items shows the list, and Error with 5 items
                    // keeps the old items on screen. Error with 0 items, or any Loading state,
                    // hides the list.
                    boolean hasItems = (refresh2 instanceof LoadState.NotLoading || refresh2 instanceof LoadState.Error) && this.adapter.getItemCount() > 0;
                    recyclerView2.setVisibility(hasItems ? View.VISIBLE : View.GONE);
                    FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding5 = this.fragment.binding;
                    if (fragmentFollowedCommunityListBinding5 != null) {
                        View view = fragmentFollowedCommunityListBinding5.layoutLoading.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view, "binding.layoutLoading.root");
                        // The full-screen loader is shown only while refresh is Loading and no
                        // pull is in progress.
                        view.setVisibility(it.getSource().getRefresh() instanceof LoadState.Loading ? View.VISIBLE : View.GONE);
                        FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding6 = this.fragment.binding;
                        if (fragmentFollowedCommunityListBinding6 != null) {
                            View refreshView = fragmentFollowedCommunityListBinding6.refresh;
                            Intrinsics.checkNotNullExpressionValue(refreshView, "binding.refresh");
                            refreshView.setVisibility((it.getSource().getRefresh() instanceof LoadState.NotLoading || hasItems) ? View.VISIBLE : View.GONE);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // The views below are set on both paths, including a pull whose refresh is still
            // Loading.
            FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding7 = this.fragment.binding;
            if (fragmentFollowedCommunityListBinding7 != null) {
                View view2 = fragmentFollowedCommunityListBinding7.layoutLoadingFailed.getRoot();
                Intrinsics.checkNotNullExpressionValue(view2, "binding.layoutLoadingFailed.root");
                // The failure layout appears only when refresh failed and there is nothing to
                // show; an Error with items keeps the list visible instead.
                view2.setVisibility((it.getSource().getRefresh() instanceof LoadState.Error && this.adapter.getItemCount() == 0) ? View.VISIBLE : View.GONE);
                FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding8 = this.fragment.binding;
                if (fragmentFollowedCommunityListBinding8 != null) {
                    View empty = fragmentFollowedCommunityListBinding8.empty;
                    Intrinsics.checkNotNullExpressionValue(empty, "binding.empty");
                    LoadState refresh3 = it.getSource().getRefresh();
                    // The empty view needs a finished NotLoading refresh with zero items. A failed
                    // load with zero items shows the failure layout instead, so the two never show
                    // together.
                    boolean showEmpty = refresh3 instanceof LoadState.NotLoading && this.adapter.getItemCount() == 0;
                    empty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
                    return Unit.INSTANCE;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached when the binding is null at entry; it always throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public LoadStateHandler(FollowedCommunityListFragment followedCommunityListFragment, CategoryCommunityAdapter categoryCommunityAdapter) {
        super(1);
        this.fragment = followedCommunityListFragment;
        this.adapter = categoryCommunityAdapter;
    }
}
