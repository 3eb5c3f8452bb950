/*
 * Hosts AllCommunityFragment inside a toolbar screen and seeds the activity-scoped
 * CommunityViewModel with communities passed in the launching Intent. Companion.start packs the
 * optional list and launches through an ActivityResultLauncher, so any result arrives at the
 * caller's registered callback. onCreate fills the view model before adding the fragment on first
 * creation, then observes the view model's category data for the rest of the activity's life.
 */
package com.netease.uu.community.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityAllCommunityBinding;
import com.netease.uu.community.fragment.AllCommunityFragment;
import com.netease.uu.community.viewmodel.CommunityViewModel;
import com.netease.uu.core.UUActivity;
import com.netease.uu.community.model.CommunityInfo;

import java.util.ArrayList;

import app.chat.CommunityEventObserver;
import app.community.AllCommunityInsetsListener;

/**
 * The community picker of the post editor: AllCommunityFragment in select mode, starting from
 * the editor's current selection. The confirm button of the fragment makes the view model signal
 * done, and the selection goes back as "selected_communities".
 */
public final class AllCommunityActivity extends UUActivity {
    public static final String EXTRA_SELECTED = "selected_communities";

    public static final Companion Companion = new Companion();

    public ActivityAllCommunityBinding binding;
    public CommunityViewModel viewModel;

    public static final class Companion {
        public void start(Context context, ActivityResultLauncher<Intent> launcher,
                          @Nullable ArrayList<CommunityInfo> selected) {
            Intent intent = new Intent(context, AllCommunityActivity.class);
            // A null list leaves the extra out; onCreate then reads null and adds nothing to the
            // view model's map.
            if (selected != null) {
                intent.putParcelableArrayListExtra(EXTRA_SELECTED, selected);
            }
            launcher.launch(intent);
        }

        public void launch(Context context, ActivityResultLauncher<Intent> launcher,
                           @Nullable ArrayList<CommunityInfo> selected) {
            start(context, launcher, selected);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityAllCommunityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        binding.titleText.setText(R.string.select_community);
        binding.getRoot().setOnApplyWindowInsetsListener(new AllCommunityInsetsListener(this));
        // ViewModelProvider(this) scopes the view model to this activity, so it survives
        // recreation along with the map it holds.
        viewModel = new ViewModelProvider(this).get(CommunityViewModel.class);
        // This block runs only on first creation. After recreation the fragment manager restores
        // the fragment, and the surviving map keeps its contents, so re-seeding or replacing here
        // would overwrite that state.
        if (savedInstanceState == null) {
            ArrayList<CommunityInfo> selected = getIntent().getParcelableArrayListExtra(EXTRA_SELECTED);
            if (selected != null) {
                for (CommunityInfo info : selected) {
                    // Entries are keyed by community id, so duplicates in the extra collapse to
                    // one entry, and the last one wins.
                    viewModel.getCommunityInfos().put(info.getCommunityId(), info);
                }
            }
            Bundle args = new Bundle();
            // The mode travels in the fragment's arguments, which are kept across recreation along
            // with the fragment.
            args.putInt(AllCommunityFragment.TARGET_TAB, AllCommunityFragment.TARGET_TAB_PUBLISH_COMMUNITY_SELECT);
            AllCommunityFragment fragment = new AllCommunityFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), fragment)
                .commit();
        }
        // AllCommunityFragment.showLoading() posts true here when the user confirms.
        viewModel.getCategoryData().observe(this, new CommunityEventObserver(this, 1));
    }
}
