/*
 * Opens the community search screen from the all-communities fragment, with a shared-element
 * transition from the search bar and search icon. In select mode it launches through the
 * fragment's result launcher, passing the currently selected communities and target 1, so the
 * result returns to the fragment. Otherwise it starts the activity with the fragment's target tab.
 * Nothing happens when the fragment has no activity, or in select mode when the launcher is null.
 * A view model or binding still null throws UninitializedPropertyAccessException.
 */
package app.community.handlers;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import com.netease.uu.common.databinding.FragmentAllCommunityBinding;
import com.netease.uu.community.activity.SearchCommunityActivity;
import com.netease.uu.community.fragment.AllCommunityFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.CommunityViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

public final class OpenCommunitySearchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final AllCommunityFragment fragment;

    public OpenCommunitySearchAction(AllCommunityFragment allCommunityFragment) {
        super(1);
        this.fragment = allCommunityFragment;
    }

    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        // getActivity returns null once the fragment is detached, which turns the click into a
        // no-op.
        Activity activity = this.fragment.getActivity();
        if (activity != null) {
            AllCommunityFragment allCommunityFragment = this.fragment;
            AllCommunityFragment.Companion companion = AllCommunityFragment.Companion;
            if (allCommunityFragment.isSelectMode()) {
                ActivityResultLauncher<Intent> activityResultLauncher = allCommunityFragment.activityLauncher;
                // In select mode without a launcher the click falls through silently; no plain
                // start is tried instead.
                if (activityResultLauncher != null) {
                    SearchCommunityActivity.Companion searchCompanion = SearchCommunityActivity.companion;
                    CommunityViewModel communityViewModel = allCommunityFragment.viewModel;
                    if (communityViewModel != null) {
                        // The selection sent to the search screen comes from the view model's
                        // community map.
                        Map<String, CommunityInfo> communityInfos = communityViewModel.getCommunityInfos();
                        Pair[] selectPairs = new Pair[2];
                        FragmentAllCommunityBinding binding = allCommunityFragment.binding;
                        if (binding != null) {
                            View searchBar = binding.search;
                            // Each pair ties a view to its own transition name, so views with the
                            // same names on the search screen animate from these two.
                            selectPairs[0] = new Pair(searchBar, searchBar.getTransitionName());
                            FragmentAllCommunityBinding iconBinding = allCommunityFragment.binding;
                            if (iconBinding != null) {
                                View searchIcon = iconBinding.searchIcon;
                                selectPairs[1] = new Pair(searchIcon, searchIcon.getTransitionName());
                                Intrinsics.checkNotNullParameter(communityInfos, "selectedCommunities");
                                // Arrays.copyOf hands both pairs to the varargs method as a new
                                // array of length 2.
                                ActivityOptionsCompat selectOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Arrays.copyOf(selectPairs, 2));
                                Intrinsics.checkNotNullExpressionValue(selectOptions, "makeSceneTransitionAnima…ctivity, *sharedElements)");
                                Intent intent = new Intent(activity, SearchCommunityActivity.class);
                                // Values come out in the map's iteration order, which for the
                                // LinkedHashMap filled from the community list is that list's
                                // order.
                                Collection<CommunityInfo> values = communityInfos.values();
                                ArrayList selected = new ArrayList();
                                kotlin.collections.CollectionsKt.toCollection(values, selected);
                                // putParcelableArrayListExtra needs an ArrayList, hence the copy;
                                // an empty selection sends an empty list.
                                intent.putParcelableArrayListExtra("selected_communities", selected);
                                intent.putExtra("target", 1);

                                // Going through the result launcher lets the fragment's registered
                                // callback receive whatever the search screen returns.
                                activityResultLauncher.launch(intent, selectOptions);
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
            } else {
                SearchCommunityActivity.Companion searchCompanion = SearchCommunityActivity.companion;
                // Outside select mode the target comes from the fragment instead of the fixed 1
                // used above.
                int targetTab = allCommunityFragment.targetTab;
                Pair[] openPairs = new Pair[2];
                FragmentAllCommunityBinding barBinding = allCommunityFragment.binding;
                if (barBinding != null) {
                    View searchBar = barBinding.search;
                    openPairs[0] = new Pair(searchBar, searchBar.getTransitionName());
                    FragmentAllCommunityBinding iconBinding = allCommunityFragment.binding;
                    if (iconBinding != null) {
                        View searchIcon = iconBinding.searchIcon;
                        openPairs[1] = new Pair(searchIcon, searchIcon.getTransitionName());
                        ActivityOptionsCompat openOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, Arrays.copyOf(openPairs, 2));
                        Intrinsics.checkNotNullExpressionValue(openOptions, "makeSceneTransitionAnima…ctivity, *sharedElements)");
                        Intent searchIntent = new Intent(activity, SearchCommunityActivity.class);
                        searchIntent.putExtra("target", targetTab);
                        // startActivity takes the options as a Bundle, and no result is delivered
                        // back to the fragment.
                        activity.startActivity(searchIntent, openOptions.toBundle());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
