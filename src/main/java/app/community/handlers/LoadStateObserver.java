/*
 * A LiveData observer that turns load results into view state for two fragments, chosen by kind.
 * Kind 0 takes a Resource for an AllCommunityTabFragment and maps its status through
 * LoadStateMapper and the fragment's IndexTable. Success data goes to the community adapter;
 * failure ends the refresh, shows a toast and shows the failed layout only if the list is empty.
 * Other kinds take an error Boolean for a FollowedFragment and either show a toast or swap between
 * the failed layout and the refresh container. A kind that does not match the owner's type throws
 * ClassCastException.
 */
package app.community.handlers;

import android.view.View;

import androidx.lifecycle.Observer;

import com.netease.sj.R;
import com.netease.uu.adapter.PostListAdapter;
import com.netease.uu.common.databinding.FragmentAllCommunityTabBinding;
import com.netease.uu.common.databinding.FragmentCommunityFollowContentBinding;
import com.netease.uu.community.adapter.CategoryCommunityAdapter2;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.community.fragment.FollowedFragment;
import com.netease.uu.core.UUFragment;
import com.netease.uu.widget.UUToast;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import state.LoadStateMapper;
import room.Resource;

public final class LoadStateObserver implements Observer {
    public final int kind;
    public final UUFragment owner;

    @Override
    public final void onChanged(final Object value) {
        switch (kind) {
            default: {
                final FollowedFragment followedFragment = (FollowedFragment)owner;
                final Boolean isError = (Boolean)value;
                // n2 serves as the constant 1 throughout: as the index of the second adapter and
                // as a true flag.
                int n2 = 1;
                int toastOnly = 0;
                Intrinsics.checkNotNullParameter(followedFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(isError, "it");
                // Only a toast is shown when there is an error and the concat adapter's second
                // adapter is a PostListAdapter that already has items. This keeps the posts on
                // screen instead of replacing them with the failure layout.
                if (isError && followedFragment.concatAdapter.getAdapters().size() > 1 && followedFragment.concatAdapter.getAdapters().get(n2) instanceof PostListAdapter && followedFragment.concatAdapter.getAdapters().get(n2).getItemCount() > 0) {
                    toastOnly = n2;
                }
                // Example: an error with 5 posts loaded gives only a toast. An error with no posts
                // shows the failed layout and hides the refresh container.
                if (toastOnly != 0) {
                    UUToast.display(R.string.network_error_retry);
                }
                else {
                    final FragmentCommunityFollowContentBinding binding = followedFragment.binding;
                    Intrinsics.checkNotNull(binding);
                    final View root = binding.layoutLoadingFailed.getRoot();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.layoutLoadingFailed.root");
                    int visibility;
                    // Without an error the failure layout is hidden and the refresh container
                    // shown, which restores the list after an earlier failure.
                    if (isError) {
                        visibility = View.VISIBLE;
                    }
                    else {
                        visibility = View.GONE;
                    }
                    root.setVisibility(visibility);
                    final FragmentCommunityFollowContentBinding binding2 = followedFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    final View refreshRoot = binding2.refreshRoot;
                    Intrinsics.checkNotNullExpressionValue(refreshRoot, "binding.refreshRoot");
                    // visibility2 ends as 1 without an error and 0 with one, so the refresh
                    // container is always the opposite of the failure layout.
                    int visibility2 = n2;
                    if (isError) {
                        visibility2 = 0;
                    }
                    int visibility3;
                    if (visibility2 != 0) {
                        visibility3 = View.VISIBLE;
                    }
                    else {
                        visibility3 = View.GONE;
                    }
                    refreshRoot.setVisibility(visibility3);
                    break;
                }
                break;
            }
            case 0: {
                final AllCommunityTabFragment tabFragment = (AllCommunityTabFragment)owner;
                final Resource resource = (Resource)value;
                final AllCommunityTabFragment.Factory factory = AllCommunityTabFragment.FACTORY;
                Intrinsics.checkNotNullParameter(tabFragment, "this$0");
                final int status = resource.status;
                int loadState;
                // Status 0 gives -1, which matches neither branch below, so nothing changes. Other
                // statuses go through LoadStateMapper and then the fragment's lookup table.
                if (status == 0) {
                    loadState = -1;
                }
                else {
                    loadState = AllCommunityTabFragment.IndexTable.values[LoadStateMapper.map(status)];
                }
                // A mapped value of 1 takes the data branch, 2 or 3 the failure branch, and any
                // other value is ignored.
                if (loadState != 1) {
                    if (loadState != 2 && loadState != 3) {
                        break;
                    }
                    final FragmentAllCommunityTabBinding binding3 = tabFragment.binding;
                    if (binding3 != null) {
                        // The refresh is finished and the toast shown before the failed layout's
                        // visibility is chosen.
                        binding3.refreshLayout.finishRefresh();
                        UUToast.display(R.string.network_error_retry);
                        final FragmentAllCommunityTabBinding binding4 = tabFragment.binding;
                        if (binding4 != null) {
                            final View root2 = binding4.layoutFailed.getRoot();
                            Intrinsics.checkNotNullExpressionValue(root2, "binding.layoutFailed.root");
                            // noItems starts at 1 and drops to 0 when the adapter has rows.
                            // Example: 0 rows shows the failed layout; 12 rows keeps it hidden and
                            // leaves the old list on screen.
                            int noItems = 1;
                            final CategoryCommunityAdapter2 categoryCommunityAdapter = tabFragment.categoryCommunityAdapter;
                            if (categoryCommunityAdapter != null) {
                                if (categoryCommunityAdapter.getItemCount() != 0) {
                                    noItems = 0;
                                }
                                int visibility4 = View.GONE;
                                if (noItems != 0) {
                                    visibility4 = View.VISIBLE;
                                }
                                root2.setVisibility(visibility4);
                                break;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("categoryCommunityAdapter");
                            throw null;
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                else {
                    // A stale resource keeps the refresh animation playing; a fresh one ends the
                    // refresh.
                    if (resource.stale) {
                        final FragmentAllCommunityTabBinding binding5 = tabFragment.binding;
                        if (binding5 != null) {
                            binding5.refreshLayout.autoRefreshAnimationOnly();
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    else {
                        final FragmentAllCommunityTabBinding binding6 = tabFragment.binding;
                        if (binding6 != null) {
                            binding6.refreshLayout.finishRefresh();
                        }
                        else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    }
                    final CategoryCommunityAdapter2 categoryCommunityAdapter2 = tabFragment.categoryCommunityAdapter;
                    if (categoryCommunityAdapter2 != null) {
                        // The data is submitted whether or not the resource is stale.
                        categoryCommunityAdapter2.submitList((List)resource.data);
                        break;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("categoryCommunityAdapter");
                    throw null;
                }
            }
        }
    }

    public LoadStateObserver(final UUFragment owner, final int kind) {
        super();
        this.kind = kind;
        this.owner = owner;
    }
}
