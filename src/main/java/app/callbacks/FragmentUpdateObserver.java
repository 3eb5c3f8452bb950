/*
 * Applies LiveData updates to one of six UI targets, selected by an integer given at construction.
 * The branches are: a contacts action text's enabled look, the contact team list, the splash
 * screen's ready state, a search screen's empty-text state, a zone category pager, and a zone
 * preference dialog's load states. Each branch casts the stored target and the emitted value to
 * its own types and changes only that target's views or adapters. Several branches first turn a
 * resource status into a small integer, either through LoadStateMapper or through a lookup table,
 * and then choose which views to show. A target of the wrong type fails with a ClassCastException
 * on the first update.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.adapter.ContactAdapter;
import com.netease.ps.im.databinding.FragmentContactTeamBinding;
import com.netease.ps.im.fragment.ContactTeamFragment;
import com.netease.sj.databinding.FragmentCommunitySplashBinding;
import com.netease.sj.fragment.SplashFragment;
import com.netease.uu.common.databinding.ActivitySearchCommunityBinding;
import com.netease.uu.common.databinding.DialogZonePreferenceBinding;
import com.netease.uu.community.activity.SearchCommunityActivity;
import com.netease.uu.community.fragment.CommunityZoneFragment;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.community.viewmodel.SearchCommunityViewModel;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.response.IncrementRefreshZoneHeaderResponse;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import state.LoadStateMapper;
import room.Resource;
import app.community.response.ZoneListResponse;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * One observer class serves several screens. The branch number passed with the target picks which
 * cast and which view changes are applied.
 */
public final class FragmentUpdateObserver implements Observer {
    /**
     * Values 0 to 4 select explicit cases, and any other value runs the zone preference dialog
     * branch.
     */
    public final int classId;
    /**
     * The object the chosen branch casts and mutates. In branch 0 it is a TextView itself, not a
     * screen.
     */
    public final Object target;

    public FragmentUpdateObserver(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.classId) {
            case 0: {
                TextView textView = (TextView) this.target;
                Boolean enabled = (Boolean) obj;
                ContactsActivity.Companion companion = ContactsActivity.Companion;
                Intrinsics.checkNotNullParameter(textView, "$this_apply");
                // The view is made visible on every update, whether the flag is true or false.
                // Only its alpha and enabled state depend on the flag.
                textView.setVisibility(View.VISIBLE);
                Intrinsics.checkNotNullExpressionValue(enabled, "it");
                // True gives full opacity and enables clicks. False dims the view to 30% opacity
                // and disables it. A null flag fails the check above and throws.
                if (enabled.booleanValue()) {
                    textView.setAlpha(1.0f);
                    textView.setEnabled(true);
                    return;
                }
                textView.setAlpha(0.3f);
                textView.setEnabled(false);
                return;
            }
            case 1: {
                ContactTeamFragment fragment = (ContactTeamFragment) this.target;
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int status = resource.status;
                // A status of 0 becomes -1. Any other status goes through the fragment's own
                // table, and only a mapped value of 1 shows the empty-groups view.
                if ((status != 0 ? ContactTeamFragment.WhenMappings.order[LoadStateMapper.ordinal(status)] : -1) == 1) {
                    FragmentContactTeamBinding fragmentContactTeamBinding = fragment.binding;
                    if (fragmentContactTeamBinding != null) {
                        // In the empty state the placeholder is shown and the group list hidden.
                        // Every other state does the reverse below.
                        View view = fragmentContactTeamBinding.groupsNull;
                        Intrinsics.checkNotNullExpressionValue(view, "binding.groupsNull");
                        view.setVisibility(View.VISIBLE);
                        FragmentContactTeamBinding fragmentContactTeamBinding2 = fragment.binding;
                        if (fragmentContactTeamBinding2 != null) {
                            View view2 = fragmentContactTeamBinding2.groupList;
                            Intrinsics.checkNotNullExpressionValue(view2, "binding.groupList");
                            view2.setVisibility(View.GONE);
                            return;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FragmentContactTeamBinding fragmentContactTeamBinding3 = fragment.binding;
                if (fragmentContactTeamBinding3 != null) {
                    View view3 = fragmentContactTeamBinding3.groupsNull;
                    Intrinsics.checkNotNullExpressionValue(view3, "binding.groupsNull");
                    view3.setVisibility(View.GONE);
                    FragmentContactTeamBinding fragmentContactTeamBinding4 = fragment.binding;
                    if (fragmentContactTeamBinding4 != null) {
                        View view4 = fragmentContactTeamBinding4.groupList;
                        Intrinsics.checkNotNullExpressionValue(view4, "binding.groupList");
                        view4.setVisibility(View.VISIBLE);
                        // Null data leaves the adapter's groups as they were, but the list view
                        // has already been made visible.
                        List list = (List) resource.data;
                        if (list != null) {
                            ContactAdapter contactAdapter = fragment.teamAdapter;
                            if (contactAdapter != null) {
                                // The adapter's group list is replaced in place rather than
                                // swapped for a new object.
                                contactAdapter.groups.clear();
                                contactAdapter.groups.addAll(list);
                                int size = list.size();
                                int position = 0;
                                // Marks every group position as expanded. For example, three
                                // groups set entries 0, 1 and 2 to true before the full redraw.
                                while (position < size) {
                                    contactAdapter.expandedState.put(position, true);
                                    position++;
                                }
                                // A full data-set change is signalled because both the groups and
                                // their expanded states may have changed.
                                contactAdapter.notifyDataSetChanged();
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("teamAdapter");
                            throw null;
                        }
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 2: {
                SplashFragment fragment = (SplashFragment) this.target;
                Boolean ready = (Boolean) obj;
                int noFlag = SplashFragment.NO_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(ready, "it");
                // Only a true flag acts, and only while the fragment is attached to an activity
                // that is not finishing. A false flag never reverses these changes.
                if (ready.booleanValue() && fragment.getActivity() != null && !fragment.requireActivity().isFinishing()) {
                    FragmentCommunitySplashBinding fragmentCommunitySplashBinding = fragment.binding;
                    Intrinsics.checkNotNull(fragmentCommunitySplashBinding);
                    fragmentCommunitySplashBinding.contentLayout.setVisibility(View.VISIBLE);
                    FragmentCommunitySplashBinding fragmentCommunitySplashBinding2 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentCommunitySplashBinding2);
                    fragmentCommunitySplashBinding2.actionButton.setVisibility(View.VISIBLE);
                    FragmentCommunitySplashBinding fragmentCommunitySplashBinding3 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentCommunitySplashBinding3);
                    // The progress view is made INVISIBLE, so it keeps its layout space, while the
                    // two loading texts are removed with GONE.
                    fragmentCommunitySplashBinding3.progressView.setVisibility(View.INVISIBLE);
                    FragmentCommunitySplashBinding fragmentCommunitySplashBinding4 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentCommunitySplashBinding4);
                    fragmentCommunitySplashBinding4.loadingText.setVisibility(View.GONE);
                    FragmentCommunitySplashBinding fragmentCommunitySplashBinding5 = fragment.binding;
                    Intrinsics.checkNotNull(fragmentCommunitySplashBinding5);
                    fragmentCommunitySplashBinding5.loadingTip.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 3: {
                SearchCommunityActivity activity = (SearchCommunityActivity) this.target;
                // The emitted string is not read. Each emission only re-checks the view model's
                // current selection.
                String str = (String) obj;
                SearchCommunityActivity.Companion companion = SearchCommunityActivity.Companion;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivitySearchCommunityBinding activitySearchCommunityBinding = activity.binding;
                if (activitySearchCommunityBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                TextView textView = activitySearchCommunityBinding.emptyText;
                SearchCommunityViewModel searchCommunityViewModel = activity.viewModel;
                if (searchCommunityViewModel != null) {
                    // The empty-text view is enabled exactly when at least one community is
                    // selected. If the view model was never set, an exception is thrown.
                    textView.setEnabled(!searchCommunityViewModel.getSelectedCommunities().isEmpty());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
            case 4: {
                CommunityZoneFragment fragment = (CommunityZoneFragment) this.target;
                IncrementRefreshZoneHeaderResponse incrementRefreshZoneHeaderResponse = (IncrementRefreshZoneHeaderResponse) obj;
                CommunityZoneFragment.Companion companion = CommunityZoneFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                List<CommunityCategory> categories = incrementRefreshZoneHeaderResponse.getCategories();
                // A null or empty category list leaves the current view pager untouched.
                if (categories != null && !categories.isEmpty()) {
                    int selectedIndex = -1;
                    int position = 0;
                    for (CommunityCategory communityCategory : categories) {
                        // Finds the first category whose id equals the fragment's stored category
                        // id; the comparison also handles null ids. For ids [a, b, c] and stored
                        // id c, the index is 2.
                        if (Intrinsics.areEqual(communityCategory.id, fragment.categoryId)) {
                            selectedIndex = position;
                            break;
                        }
                        position++;
                    }
                    // If no category matches, the index stays -1 and is clamped to 0, so the pager
                    // opens on the first category.
                    fragment.initViewPager(categories, Math.max(selectedIndex, 0));
                    return;
                }
                return;
            }
            default: {
                ZonePreferenceDialogFragment fragment = (ZonePreferenceDialogFragment) this.target;
                Resource resource = (Resource) obj;
                ZonePreferenceDialogFragment.Companion companion = ZonePreferenceDialogFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                int mappedState = -1;
                int status = resource.status;
                if (status != 0) {
                    // A non-zero status becomes the mapper's ordinal plus one, so ordinal 0 gives
                    // 1 and ordinal 1 gives 2. A status of 0 stays -1, which matches no branch and
                    // leaves the views unchanged.
                    mappedState = LoadStateMapper.ordinal(status) + 1;
                }
                if (mappedState != 1) {
                    // State 2 hides the loading and failure views and shows the zone list.
                    if (mappedState == 2) {
                        DialogZonePreferenceBinding dialogZonePreferenceBinding = fragment.binding;
                        if (dialogZonePreferenceBinding != null) {
                            View view5 = dialogZonePreferenceBinding.loading.getRoot();
                            Intrinsics.checkNotNullExpressionValue(view5, "binding.loading.root");
                            view5.setVisibility(View.GONE);
                            DialogZonePreferenceBinding dialogZonePreferenceBinding2 = fragment.binding;
                            if (dialogZonePreferenceBinding2 != null) {
                                View view6 = dialogZonePreferenceBinding2.loadingFail.getRoot();
                                Intrinsics.checkNotNullExpressionValue(view6, "binding.loadingFail.root");
                                view6.setVisibility(View.GONE);
                                DialogZonePreferenceBinding dialogZonePreferenceBinding3 = fragment.binding;
                                if (dialogZonePreferenceBinding3 != null) {
                                    View view7 = dialogZonePreferenceBinding3.rvZone;
                                    Intrinsics.checkNotNullExpressionValue(view7, "binding.rvZone");
                                    view7.setVisibility(View.VISIBLE);
                                    ZoneListResponse zoneData = (ZoneListResponse) resource.data;
                                    // Null data keeps the lists as they are, but the zone list
                                    // view is still shown.
                                    if (zoneData == null) {
                                        return;
                                    }
                                    // Each list is filled from the response only while it is
                                    // empty. Later emissions leave a non-empty current or
                                    // recommended list untouched.
                                    if (fragment.getCurrentList().isEmpty()) {
                                        ArrayList<ZoneInfo> currentList = fragment.getCurrentList();
                                        List<ZoneInfo> zones = zoneData.getZones();
                                        if (zones == null) {
                                            // A null zone list from the response is treated as
                                            // empty, so nothing is added.
                                            zones = EmptyList.INSTANCE;
                                        }
                                        currentList.addAll(zones);
                                    }
                                    if (fragment.getRecommendedList().isEmpty()) {
                                        ArrayList<ZoneInfo> recommendedList = fragment.getRecommendedList();
                                        List<ZoneInfo> zones2 = zoneData.getExtraZones();
                                        if (zones2 == null) {
                                            zones2 = EmptyList.INSTANCE;
                                        }
                                        recommendedList.addAll(zones2);
                                    }
                                    ListAdapter listAdapter4 = fragment.myZoneAdapter;
                                    if (listAdapter4 != null) {
                                        // Each adapter receives a new copy of the backing list.
                                        // ListAdapter ignores a submitList call that passes the
                                        // same list instance as before, so handing over the
                                        // fragment's own list could skip later updates.
                                        listAdapter4.submitList(CollectionsKt.toList(fragment.getCurrentList()));
                                        ListAdapter listAdapter5 = fragment.recommendZoneAdapter;
                                        if (listAdapter5 != null) {
                                            listAdapter5.submitList(CollectionsKt.toList(fragment.getRecommendedList()));
                                            return;
                                        } else {
                                            Intrinsics.throwUninitializedPropertyAccessException("recommendZoneAdapter");
                                            throw null;
                                        }
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("myZoneAdapter");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    } else if (mappedState != 3 && mappedState != 4) {
                        return;
                    } else {
                        DialogZonePreferenceBinding dialogZonePreferenceBinding4 = fragment.binding;
                        if (dialogZonePreferenceBinding4 != null) {
                            View view8 = dialogZonePreferenceBinding4.loading.getRoot();
                            Intrinsics.checkNotNullExpressionValue(view8, "binding.loading.root");
                            view8.setVisibility(View.GONE);
                            DialogZonePreferenceBinding dialogZonePreferenceBinding5 = fragment.binding;
                            if (dialogZonePreferenceBinding5 != null) {
                                View view9 = dialogZonePreferenceBinding5.loadingFail.getRoot();
                                Intrinsics.checkNotNullExpressionValue(view9, "binding.loadingFail.root");
                                view9.setVisibility(View.VISIBLE);
                                DialogZonePreferenceBinding dialogZonePreferenceBinding6 = fragment.binding;
                                if (dialogZonePreferenceBinding6 != null) {
                                    View view10 = dialogZonePreferenceBinding6.rvZone;
                                    Intrinsics.checkNotNullExpressionValue(view10, "binding.rvZone");
                                    view10.setVisibility(View.GONE);
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    // State 1 shows only the loading view and hides both the failure view and the
                    // zone list.
                    DialogZonePreferenceBinding dialogZonePreferenceBinding7 = fragment.binding;
                    if (dialogZonePreferenceBinding7 != null) {
                        View view11 = dialogZonePreferenceBinding7.loading.getRoot();
                        Intrinsics.checkNotNullExpressionValue(view11, "binding.loading.root");
                        view11.setVisibility(View.VISIBLE);
                        DialogZonePreferenceBinding dialogZonePreferenceBinding8 = fragment.binding;
                        if (dialogZonePreferenceBinding8 != null) {
                            View view12 = dialogZonePreferenceBinding8.loadingFail.getRoot();
                            Intrinsics.checkNotNullExpressionValue(view12, "binding.loadingFail.root");
                            view12.setVisibility(View.GONE);
                            DialogZonePreferenceBinding dialogZonePreferenceBinding9 = fragment.binding;
                            if (dialogZonePreferenceBinding9 != null) {
                                View view13 = dialogZonePreferenceBinding9.rvZone;
                                Intrinsics.checkNotNullExpressionValue(view13, "binding.rvZone");
                                view13.setVisibility(View.GONE);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
    }
}
