/*
 * Shows one community's posts split into category pages, with a PostListFragment per category
 * inside a ViewPager that is linked to a TabLayout. onViewCreated reads the community id and
 * options from the arguments; it builds the tabs at once from categories passed in, or sends a
 * CategoryRequest and gives its callback the same options. Style 2 turns on swiping, custom tab
 * views, the selected-tab indicator and an auto-switch task posted 5000 ms after each resume and
 * cancelled in onPause. setupTabs attaches page-change and tab-selected listeners that get the
 * same fragment list the pager adapter uses.
 */
package com.netease.uu.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.netease.sj.R;
import com.netease.uu.common.databinding.FragmentCommunityTabBinding;
import com.netease.uu.common.databinding.ItemCommunityListTabBinding;
import com.netease.uu.core.UUFragment;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.widget.UUToast;

import app.image.MainThreadHandler;

import app.social.ui.CommunityAutoSwitchTask;
import app.social.ui.CommunityCategoriesCallback;
import app.social.ui.CommunityPageChangeListener;
import app.social.ui.CommunityPagerAdapter;
import app.social.ui.CommunityTabSelectedListener;

import java.util.ArrayList;
import java.util.List;

import app.community.request.CategoryRequest;

import util.DataChecks;

public class CommunityTabFragment extends UUFragment {

    /**
     * Index of the category chosen when no tab id is given, and of the tab whose name starts bold.
     */
    private static final int DEFAULT_INDEX = 0;

    public FragmentCommunityTabBinding binding;
    public List<CommunityCategory> categories;
    /**
     * Kept in a field so onPause can cancel the same Runnable that onResume posted.
     */
    public Runnable autoSwitchTask;
    /**
     * Set by setupTabs to the first page's fragment.
     */
    public PostListFragment currentFragment;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCommunityTabBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public final void onPause() {
        super.onPause();
        MainThreadHandler.cancel(autoSwitchTask);
    }

    @Override
    public final void onResume() {
        super.onResume();
        Bundle bundle = getArguments();
        // Only style 2 schedules automatic switching; a new task is made on each resume, and
        // onPause cancels it.
        if (bundle != null && bundle.getInt("style") == 2) {
            autoSwitchTask = new CommunityAutoSwitchTask(this);
            MainThreadHandler.postDelayed(autoSwitchTask, 5000L);
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without an activity that is still running, or without arguments, nothing is set up.
        if (getActivity() == null || getActivity().isFinishing() || getArguments() == null) {
            return;
        }
        final String communityId = getArguments().getString("community_id");
        // A missing or empty community id shows a parameter error and closes the whole activity.
        if (!DataChecks.isNotEmpty(communityId)) {
            UUToast.display(R.string.param_error);
            getActivity().finish();
            return;
        }
        // Both permissions default to true when the arguments do not contain them;
        // enableUserComment is only passed on to the category callback.
        boolean enableUserPost = getArguments().getBoolean("enable_user_post", true);
        boolean enableUserComment = getArguments().getBoolean("enable_user_comment", true);
        categories = getArguments().getParcelableArrayList("categories");
        int style = getArguments().getInt("style");
        String tabId = getArguments().getString("");
        String postId = getArguments().getString("post_id");

        // When no categories were passed in, they are requested, and the callback receives every
        // option that setupTabs would otherwise get here.
        if (categories == null || categories.isEmpty()) {
            addRequest(new CategoryRequest(communityId,
                    new CommunityCategoriesCallback(this, tabId, communityId, enableUserPost, enableUserComment, style, postId)));
        } else {
            setupTabs(categories, tabId, communityId, enableUserPost, style, postId);
        }
        binding.textView.setVisibility(View.GONE);
    }

    public final void setupTabs(@NonNull List<CommunityCategory> categories, @Nullable String tabId, String communityId, boolean enableUserPost, int style, @Nullable String postId) {
        // Style 2 is the only style that gets swipe, the tab indicator and custom tab views.
        boolean hasSecondTab = style == 2;
        binding.viewPager.setVisibility(View.VISIBLE);
        if (hasSecondTab) {
            binding.viewPager.enableSwipe();
        }
        ArrayList fragments = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            CommunityCategory category = categories.get(i);
            // The post id goes only to the page matching tabId, or to page 0 when tabId is null;
            // with tabId null and three categories, only the first fragment gets it.
            if ((tabId != null && tabId.equals(category.id)) || (tabId == null && i == DEFAULT_INDEX)) {
                fragments.add(PostListFragment.newInstance(communityId, category, enableUserPost, style, 0, postId, null));
            } else {
                fragments.add(PostListFragment.newInstance(communityId, category, enableUserPost, style, 0, null, null));
            }
        }
        // currentFragment is always the first page, even when a tabId later moves the pager to
        // another page.
        if (!categories.isEmpty()) {
            currentFragment = (PostListFragment) fragments.get(0);
        }
        CommunityPagerAdapter adapter = new CommunityPagerAdapter(this.getChildFragmentManager(), fragments, categories);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.addOnPageChangeListener(new CommunityPageChangeListener(this, hasSecondTab, communityId, categories, fragments));
        // Keeps up to three pages on each side of the current one alive instead of recreating them
        // on every swipe.
        binding.viewPager.setOffscreenPageLimit(3);
        // Makes one tab per adapter page, so the tab indexes below line up with categories.
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        binding.tabLayout.setTabRippleColor(null);
        if (!hasSecondTab) {
            binding.tabLayout.setSelectedTabIndicator(null);
        }

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // Custom tab views are built only for style 2, each showing its category name, with
            // the first tab bold.
            if (tab != null && hasSecondTab) {
                ItemCommunityListTabBinding tabBinding = ItemCommunityListTabBinding.inflate(LayoutInflater.from(binding.tabLayout.getContext()), binding.tabLayout);
                tab.setCustomView(tabBinding.getRoot());
                CommunityCategory category = categories.get(i);
                tabBinding.nameText.setText(category.name);
                if (i == DEFAULT_INDEX) {
                    tabBinding.nameText.setTypeface(Typeface.DEFAULT_BOLD);
                }
            }
        }

        binding.tabLayout.addOnTabSelectedListener(new CommunityTabSelectedListener(this, hasSecondTab, fragments));

        // The requested page is chosen only after the listeners are attached, so they see the
        // change; a tabId with no match, or an index beyond the adapter count, leaves the pager on
        // page 0.
        if (tabId != null) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).id.equals(tabId) && adapter.getCount() > i) {
                    binding.viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }
}
