/*
 * Shows one user's follow list, fans list and followed communities as three swipeable tabs.
 * Callers go through start, which delegates to Companion.open to put the user id and tab index
 * into the intent. onCreate reads them back, finishes at once on an empty id and clamps the tab. A
 * FragmentStateAdapter then creates each page's fragment when it is needed. Every page captures
 * the same userId, so all three lists belong to one user.
 */
package com.netease.uu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityFansBinding;
import com.netease.uu.community.fragment.FollowedCommunityListFragment;
import com.netease.uu.core.UUActivity;
import com.netease.uu.fragment.FansListFragment;

import java.util.Arrays;

import util.DataChecks;

/**
 * A user's follow list (tab 0), fans list (tab 1) and followed communities (tab 2), opened from
 * the counters of the my tab and the user center.
 */
public final class FansActivity extends UUActivity {
    /**
     * The extra keys are shared by Companion.open, which writes them, and onCreate, which reads
     * them.
     */
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TAB = "tab";
    /**
     * The tab constants are also the pager positions, and they bound the range that onCreate
     * accepts.
     */
    public static final int TAB_FOLLOW = 0;
    public static final int TAB_FANS = 1;
    public static final int TAB_COMMUNITY = 2;

    public static final Companion Companion = new Companion();

    public ActivityFansBinding binding;

    public static void start(Context context, String userId, int tab) {
        Companion.open(context, userId, tab);
    }

    public static final class Companion {
        public void open(Context context, String userId, int tab) {
            // A null context or an empty user id makes the call do nothing, with no error.
            if (context == null || !DataChecks.isNotEmpty(userId)) {
                return;
            }
            Intent intent = new Intent(context, FansActivity.class);
            intent.putExtra(EXTRA_USER_ID, userId);
            intent.putExtra(EXTRA_TAB, tab);
            // A context that is not an Activity (e.g. the application) has no task to start into,
            // so NEW_TASK is required.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFansBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        final String userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // This check is repeated because the activity can be started by an intent that bypasses
        // Companion.open.
        if (!DataChecks.isNotEmpty(userId)) {
            finish();
            return;
        }
        int tab = getIntent().getIntExtra(EXTRA_TAB, TAB_FOLLOW);
        // An out-of-range tab such as -1 or 5 falls back to the follow tab.
        if (tab < TAB_FOLLOW || tab > TAB_COMMUNITY) {
            tab = TAB_FOLLOW;
        }
        binding.pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == TAB_COMMUNITY) {
                    // The list reads whose communities to show from arg_user_id, as FansListFragment does.
                    Fragment fragment = new FollowedCommunityListFragment();
                    Bundle args = new Bundle();
                    args.putString("arg_user_id", userId);
                    fragment.setArguments(args);
                    return fragment;
                }
                // Positions 0 and 1 reach here, and the position tells FansListFragment which list
                // to load.
                return FansListFragment.Factory.newInstance(userId, position);
            }

            @Override
            public int getItemCount() {
                // This count must match the three titles below and the TAB_ constants.
                return 3;
            }
        });
        // The titles are given in pager position order: follow, fans, community.
        binding.tabLayout.setViewPager2(binding.pager, Arrays.asList(getString(R.string.fans_tab_follow),
            getString(R.string.fans_tab_fans), getString(R.string.fans_tab_community)));
        // This runs after the adapter and tabs are attached; false jumps straight to the tab
        // without a scroll animation.
        binding.pager.setCurrentItem(tab, false);
    }
}
