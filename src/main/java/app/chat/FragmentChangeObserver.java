/*
 * One LiveData observer class serves three fragments, and the type int picks which. Type 0 reloads
 * a SearchGroupFragment when a Boolean arrives true. Type 1 rebuilds CommunityContentFragment's
 * zone tabs from a zone list. Any other type sets up HostAllCommunityFragment's pager, tabs and
 * page callback from a category list, then switches its failed, loading and pager views. The
 * fragment passed in must be the class its type's branch casts to. The only state kept between
 * calls is tabMediator, so one instance can detach its previous mediator before it attaches a new
 * one.
 */
package app.chat;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayoutMediator;

import com.netease.ps.im.fragment.SearchGroupFragment;
import com.netease.uu.common.databinding.FragmentHostAllCommunityBinding;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.community.fragment.HostAllCommunityFragment;
import com.netease.uu.community.fragment.CategoryPagerAdapter;
import com.netease.uu.community.fragment.CategoryPageChangeCallback;
import com.netease.uu.community.model.CommunityCategory;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.core.UUFragment;
import com.netease.uu.model.TabType;
import com.netease.uu.model.log.zone.HomeZoneOrderUpdateLog;

import app.eventlog.EventLogger;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import room.Resource;
import app.community.response.ZoneListResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class FragmentChangeObserver implements Observer {

    /**
     * Selects the branch in onChanged: 0, 1, or any other value for the host-community case.
     */
    public final int type;
    public final UUFragment fragment;
    /**
     * Stays null until the default branch first receives category data, then always holds the
     * mediator attached for the latest category list.
     */
    private TabLayoutMediator tabMediator;

    public FragmentChangeObserver(UUFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    /**
     * A pager with no adapter counts the same as one whose adapter has zero items, and this result
     * drives all three visibility decisions below.
     */
    private static boolean isPagerEmpty(ViewPager2 pager) {
        return pager.getAdapter() == null || pager.getAdapter().getItemCount() == 0;
    }

    @Override
    public final void onChanged(Object value) {
        switch (type) {
            case 0: {
                SearchGroupFragment searchFragment = (SearchGroupFragment) this.fragment;
                // The value must be a non-null Boolean, since unboxing null here throws; only true
                // calls loadData(true), and false does nothing.
                Boolean it = (Boolean) value;
                if (it) {
                    searchFragment.loadData(true);
                }
                return;
            }
            case 1: {
                CommunityContentFragment contentFragment = (CommunityContentFragment) this.fragment;
                Resource resource = (Resource) value;
                // Tabs change only for status 2 with non-null data and non-null zones; any other
                // emission leaves them as they are.
                if (resource.status == 2) {
                    ZoneListResponse data = (ZoneListResponse) resource.data;
                    if (data != null) {
                        Iterable zones = data.getZones();
                        if (zones != null) {
                            // 只保留类型能对应到 TabType 的分区
                            ArrayList<ZoneInfo> supportedZones = new ArrayList<>();
                            // A zone is kept only if its type string equals the value of some
                            // TabType. For example, zones typed "a" and "x" where only "a" is a
                            // TabType value leave just the first zone.
                            for (Object item : zones) {
                                String zoneType = ((ZoneInfo) item).getType();
                                TabType matched = null;
                                for (TabType tabType : TabType.values()) {
                                    if (Intrinsics.areEqual(tabType.getValue(), zoneType)) {
                                        matched = tabType;
                                        break;
                                    }
                                }
                                if (matched != null) {
                                    supportedZones.add((ZoneInfo) item);
                                }
                            }
                            ArrayList<String> tabNames = contentFragment.tabNames;
                            // slice over IntRange(0, 1) keeps the entries at indices 0 and 1 and
                            // drops zones added by earlier emissions, so repeated data does not
                            // stack tabs; both lists must hold at least two entries here. tabNames
                            // and zones are trimmed the same way so they stay parallel.
                            contentFragment.tabNames = (ArrayList) CollectionsKt.slice(tabNames, new IntRange(0, 1));
                            contentFragment.zones = (ArrayList) CollectionsKt.slice(contentFragment.zones, new IntRange(0, 1));
                            ArrayList<String> newTabNames = contentFragment.tabNames;
                            // collectionSizeOrDefault uses the list size as the initial capacity.
                            ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supportedZones, 10));
                            for (ZoneInfo zone : supportedZones) {
                                names.add(zone.getName());
                            }
                            // Names and zones are appended in the same order, so after the two
                            // kept entries tab i still matches zone i.
                            newTabNames.addAll(names);
                            contentFragment.zones.addAll(supportedZones);
                            // When skipOrderLog is false, one HomeZoneOrderUpdateLog is sent with
                            // the supported zones' ids and names as parallel lists in tab order.
                            if (!contentFragment.skipOrderLog) {
                                ArrayList<String> ids = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supportedZones, 10));
                                for (ZoneInfo zone : supportedZones) {
                                    ids.add(zone.getId());
                                }
                                ArrayList<String> zoneNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(supportedZones, 10));
                                for (ZoneInfo zone : supportedZones) {
                                    zoneNames.add(zone.getName());
                                }
                                EventLogger.logEvent(new HomeZoneOrderUpdateLog(ids, zoneNames));
                            }
                            // Called only after both lists are rebuilt, so the refresh sees
                            // matching names and zones.
                            contentFragment.refreshTabs();
                        }
                    }
                }
                return;
            }
            default: {
                HostAllCommunityFragment hostFragment = (HostAllCommunityFragment) this.fragment;
                Resource resource = (Resource) value;
                // Nothing runs, not even the visibility updates, when the fragment has no parent
                // or is not added.
                if (hostFragment.getParentFragment() != null && hostFragment.isAdded()) {
                    if (resource.status == 2) {
                        List categories = (List) resource.data;
                        if (categories != null) {
                            FragmentHostAllCommunityBinding binding = hostFragment.binding;
                            ViewPager2 pager = binding.pager;
                            pager.setOffscreenPageLimit(2);
                            // Each status-2 emission with data installs a fresh adapter, replacing
                            // all pages.
                            pager.setAdapter(new CategoryPagerAdapter(hostFragment, categories));
                            ArrayList<String> names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(categories, 10));
                            Iterator iterator = categories.iterator();
                            while (iterator.hasNext()) {
                                names.add(((CommunityCategory) iterator.next()).getName());
                            }
                            FragmentHostAllCommunityBinding binding2 = hostFragment.binding;
                            // The previous mediator is detached before a new one is built, so only
                            // the newest mediator drives the tabs.
                            if (tabMediator != null) {
                                tabMediator.detach();
                            }
                            // Tab titles are read by position from names, which follows the same
                            // order as the categories handed to the adapter.
                            tabMediator = new TabLayoutMediator(binding2.tabs, binding2.pager, (tab, position) -> tab.setText(names.get(position)));
                            tabMediator.attach();
                            // The old callback is unregistered first so only one
                            // CategoryPageChangeCallback listens; the new one is stored on the
                            // fragment so the next call can remove it.
                            CategoryPageChangeCallback oldCallback = hostFragment.pageChangeCallback;
                            if (oldCallback != null) {
                                pager.unregisterOnPageChangeCallback(oldCallback);
                            }
                            pager.registerOnPageChangeCallback(
                                    hostFragment.pageChangeCallback = new CategoryPageChangeCallback(categories));
                        }
                    }

                    // The failed view shows only when the pager is empty and the status is 3 or 4.
                    // The pager is read after any adapter change above, so a status-2 list with
                    // items hides the view.
                    View failedView = hostFragment.binding.layoutFailed.getRoot();
                    boolean showFailed;
                    if (isPagerEmpty(hostFragment.binding.pager)) {
                        showFailed = resource.status == 4 || resource.status == 3;
                    } else {
                        showFailed = false;
                    }
                    failedView.setVisibility(showFailed ? View.VISIBLE : View.GONE);

                    // Loading shows only for status 1 on an empty pager, so reloading over
                    // existing pages keeps them visible without a spinner.
                    View loadingView = hostFragment.binding.loading.getRoot();
                    boolean showLoading;
                    if (resource.status == 1) {
                        showLoading = isPagerEmpty(hostFragment.binding.pager);
                    } else {
                        showLoading = false;
                    }
                    loadingView.setVisibility(showLoading ? View.VISIBLE : View.GONE);

                    // The pager is hidden only when the status is not 2 and it is empty. For
                    // example, status 1 with earlier pages keeps it visible, and status 2 with an
                    // empty list still shows it.
                    View pagerView = hostFragment.binding.pager;
                    boolean showPager = true;
                    if (resource.status != 2) {
                        if (isPagerEmpty(hostFragment.binding.pager)) {
                            showPager = false;
                        }
                    }
                    pagerView.setVisibility(showPager ? View.VISIBLE : View.GONE);
                }
                return;
            }
        }
    }
}
