package com.netease.uu.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.sj.R;
import com.netease.uu.common.databinding.FragmentCommunityContentBinding;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.community.viewmodel.ZoneViewModel;
import com.netease.uu.core.UUFragment;

import java.util.ArrayList;

import app.chat.FragmentChangeObserver;
import app.community.handlers.CommunityContentOffsetListener;
import app.community.handlers.OpenSearchAction;
import app.community.handlers.RefreshCommunityAction;
import app.community.handlers.ZonePreferenceClickHandler;
import app.community.handlers.ZoneTabSelectHandler;
import community.monitor.LoadMoreRefreshable;

/**
 * The home tab's content: a search bar and a tab row over a pager. Page 0 is the follow tab, page 1
 * the recommend tab, and each later page one zone the user keeps on the home page (its tab named
 * after the zone). tabNames and zones stay index-aligned with the pages.
 */
public class CommunityContentFragment extends UUFragment {
    public static final int REQUEST_CODE = 1001;
    public static int initMarker = 0;

    @Nullable
    public FragmentCommunityContentBinding binding;
    public ZoneViewModel zoneViewModel;
    public ArrayList<String> tabNames = new ArrayList<>();
    public ArrayList<ZoneInfo> zones = new ArrayList<>();
    @Nullable
    public String currentZone;
    public boolean skipOrderLog;
    @Nullable
    public FollowTabFragment followTabFragment;
    private int lastPage = -1;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCommunityContentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        zoneViewModel = new ViewModelProvider(requireActivity()).get(ZoneViewModel.class);
        // The two fixed pages; zone pages follow once the zone list arrives.
        tabNames = new ArrayList<>();
        tabNames.add(getString(R.string.community_follow));
        tabNames.add(getString(R.string.community_recommend));
        zones = new ArrayList<>();
        zones.add(new ZoneInfo("", tabNames.get(0), "FOLLOWED", "", "", ""));
        zones.add(new ZoneInfo("", tabNames.get(1), "RECOMMEND", "", "", ""));
        binding.viewPager.setAdapter(new ContentPagerAdapter(this));
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                Fragment previous = findPage(lastPage);
                if (previous instanceof LoadMoreRefreshable && lastPage != position) {
                    ((LoadMoreRefreshable) previous).onInvisible();
                }
                lastPage = position;
            }
        });
        binding.tabLayout.tabClickInterceptor = new ZoneTabSelectHandler(this);
        binding.tabLayout.setupWithPager(binding.viewPager, tabNames);
        binding.viewPager.setCurrentItem(1, false);
        binding.appBarLayout.addOnOffsetChangedListener(new CommunityContentOffsetListener(this));
        OpenSearchAction openSearch = new OpenSearchAction(this);
        binding.search.setOnClickListener(openSearch::invoke);
        ZonePreferenceClickHandler zonePreference = new ZonePreferenceClickHandler(this);
        binding.imageView.setOnClickListener(zonePreference::invoke);
        // A tap on the title refreshes the page shown.
        RefreshCommunityAction refresh = new RefreshCommunityAction(this);
        binding.titleText.setOnClickListener(v -> refresh.invoke());
        FragmentChangeObserver zonesObserver = new FragmentChangeObserver(this, 1);
        zoneViewModel.getStatusLiveData().observe(getViewLifecycleOwner(), zonesObserver);
        // A zone preference saved in the dialog (ZoneListUpdateHandler) comes back here: the zone
        // pages are rebuilt from it and the zone picked there, if any, is shown.
        zoneViewModel.resultLiveData.observe(getViewLifecycleOwner(), result -> {
            zonesObserver.onChanged(result);
            for (int i = 2; i < zones.size(); i++) {
                if (zones.get(i).getId().equals(currentZone)) binding.viewPager.setCurrentItem(i, false);
            }
        });
        ZoneViewModel.Companion.fetchZones(zoneViewModel, true, null, false);
    }

    /** Rebuilds the pages and the tab row from tabNames and zones, keeping the current page when it still exists. */
    public void refreshTabs() {
        if (binding == null) return;
        int current = binding.viewPager.getCurrentItem();
        binding.viewPager.getAdapter().notifyDataSetChanged();
        binding.tabLayout.setupWithPager(binding.viewPager, tabNames);
        binding.viewPager.setCurrentItem(Math.min(current, tabNames.size() - 1), false);
    }

    /** The page fragment now shown, or null before the pager has made it. */
    @Nullable
    public Fragment getCurrentFragment() {
        if (binding == null) return null;
        return findPage(binding.viewPager.getCurrentItem());
    }

    @Nullable
    private Fragment findPage(int position) {
        if (position < 0 || binding == null || binding.viewPager.getAdapter() == null
                || position >= binding.viewPager.getAdapter().getItemCount()) {
            return null;
        }
        // FragmentStateAdapter tags each page "f" + its item id.
        long itemId = binding.viewPager.getAdapter().getItemId(position);
        return getChildFragmentManager().findFragmentByTag("f" + itemId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    private static final class ContentPagerAdapter extends FragmentStateAdapter {
        private final CommunityContentFragment fragment;

        ContentPagerAdapter(CommunityContentFragment fragment) {
            super(fragment);
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            if (position == 0) {
                FollowTabFragment follow = new FollowTabFragment();
                fragment.followTabFragment = follow;
                return follow;
            }
            if (position == 1) {
                return new RecommendTabFragment();
            }
            CommunityZoneFragment zoneFragment = new CommunityZoneFragment();
            Bundle args = new Bundle();
            args.putParcelable("arg_zone", fragment.zones.get(position));
            zoneFragment.setArguments(args);
            return zoneFragment;
        }

        @Override
        public int getItemCount() {
            return fragment.tabNames.size();
        }

        // Zone pages are keyed by zone id, so a reordered zone list brings new pages instead of
        // showing an old zone under a new title.
        @Override
        public long getItemId(int position) {
            if (position < 2) return position;
            return ("zone:" + fragment.zones.get(position).getId()).hashCode() & 0x7fffffffL | 0x100000000L;
        }

        @Override
        public boolean containsItem(long itemId) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemId(i) == itemId) return true;
            }
            return false;
        }
    }
}
