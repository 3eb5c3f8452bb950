/*
 * Edits the team options for one community. TeamOptionsViewModel's LiveData of
 * Resource<TeamOptionsResponse> is the single state that MultiTaskObserver watches. The Intent
 * must carry a community id. The options come either from the Intent, wrapped as a successful
 * response, or from a TeamOptionsRequest whose callback is built on the same view model. All
 * buttons, the name field and the category adapter are wired before the first value is set.
 */
package com.netease.uu.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.uu.common.databinding.ActivityTeamOptionsBinding;
import com.netease.uu.community.adapter.CarTeamCategoryAdapter;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import com.netease.uu.community.viewmodel.TeamOptionsViewModel;
import com.netease.uu.core.UUActivity;

import java.util.ArrayList;
import java.util.List;

import app.chat.MultiTaskObserver;
import app.community.ClearNameVisibilityWatcher;
import app.community.FocusSelectionListener;
import app.community.TeamOptionsBackClick;
import app.community.TeamOptionsClearNameClick;
import app.community.TeamOptionsConfirmClick;
import app.community.TeamOptionsResetClick;
import app.community.request.TeamOptionsRequest;
import app.community.ui.TeamOptionsCallback;
import kotlin.Unit;
import room.Resource;

/**
 * The team-up options of a post in the editor: a team name and one choice per option category of
 * the community. It starts from the editor's current options, or loads the community's defaults;
 * reset loads the defaults again. Confirm returns the options as "team_options".
 */
public final class TeamOptionsActivity extends UUActivity {
    public static final String EXTRA_COMMUNITY_ID = "community_id";
    public static final String EXTRA_TEAM_OPTIONS = "team_options";

    public static final Companion Companion = new Companion();

    public ActivityTeamOptionsBinding binding;
    public TeamOptionsViewModel viewModel;
    public CarTeamCategoryAdapter categoryAdapter;
    /**
     * Read once in onCreate, then reused by refresh for every request.
     */
    public String communityId;

    /** Maps LoadStateMapper.ordinal(status) (loading, success, error, failure) to the branches. */
    public static final class WhenMappings {
        /**
         * This is an identity mapping: ordinal 0 goes to branch 1 and ordinal 3 to branch 4, so
         * each status keeps its position.
         */
        public static final int[] $EnumSwitchMapping$0 = {1, 2, 3, 4};
    }

    public static final class Companion {
        public void start(String communityId, @Nullable List<TeamOptionsResponse.TeamCategory> teamOptions,
                          Activity activity, ActivityResultLauncher<Intent> launcher) {
            Intent intent = new Intent(activity, TeamOptionsActivity.class);
            intent.putExtra(EXTRA_COMMUNITY_ID, communityId);
            // The list is copied into an ArrayList because putParcelableArrayListExtra takes one.
            // A null list leaves the extra out, and onCreate then loads the defaults.
            if (teamOptions != null) {
                intent.putParcelableArrayListExtra(EXTRA_TEAM_OPTIONS, new ArrayList<>(teamOptions));
            }
            launcher.launch(intent);
        }
    }

    /**
     * A static shortcut for Java callers that goes straight to Companion.start.
     */
    public static void launch(String communityId, @Nullable List<TeamOptionsResponse.TeamCategory> teamOptions,
                              Activity activity, ActivityResultLauncher<Intent> launcher) {
        Companion.start(communityId, teamOptions, activity, launcher);
    }

    /** Loads the community's default options again, dropping the choices made here. */
    public static void refresh(TeamOptionsActivity activity) {
        // The loading state is set synchronously before the request is queued, so the observer
        // sees loading before any response can arrive.
        activity.viewModel.getTeamOptionsLiveData().setValue(Resource.loading());
        // addRequest is the activity's queue for network requests; the callback receives the view
        // model, not the activity.
        activity.addRequest(new TeamOptionsRequest(activity.communityId,
            new TeamOptionsCallback(activity.viewModel)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTeamOptionsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        communityId = getIntent().getStringExtra(EXTRA_COMMUNITY_ID);
        // Without a community id no request can be built, so the screen closes. The early return
        // leaves viewModel, the listeners and categoryAdapter unset.
        if (communityId == null) {
            finish();
            return;
        }
        viewModel = new ViewModelProvider(this).get(TeamOptionsViewModel.class);
        binding.backButton.setOnClickListener(new TeamOptionsBackClick(this));
        binding.nameInput.addTextChangedListener(new ClearNameVisibilityWatcher(this));
        binding.nameInput.setOnFocusChangeListener(new FocusSelectionListener(this));
        final TeamOptionsClearNameClick clearName = new TeamOptionsClearNameClick(this);
        binding.clearName.setOnClickListener(clearName::invoke);
        final TeamOptionsConfirmClick confirm = new TeamOptionsConfirmClick(this);
        binding.confirmButton.setOnClickListener(confirm::invoke);
        final TeamOptionsResetClick reset = new TeamOptionsResetClick(this);
        binding.resetButton.setOnClickListener(reset::invoke);
        // Picking a chip ends the editing of the team name.
        categoryAdapter = new CarTeamCategoryAdapter(() -> {
            binding.nameInput.clearFocus();
            // Returns Unit.INSTANCE because the adapter takes a Kotlin function type from Java.
            return Unit.INSTANCE;
        });
        binding.optionList.setLayoutManager(new LinearLayoutManager(this));
        binding.optionList.setAdapter(categoryAdapter);
        viewModel.getTeamOptionsLiveData().observe(this, new MultiTaskObserver(this, 2));
        // This is null only before any value has been set. After recreation the view model still
        // holds the last state, so neither the Intent list nor a new request overrides it.
        if (viewModel.getTeamOptionsLiveData().getValue() == null) {
            ArrayList<TeamOptionsResponse.TeamCategory> current =
                getIntent().getParcelableArrayListExtra(EXTRA_TEAM_OPTIONS);
            // For example, an Intent list of two categories is shown as a success without a
            // network call, while an absent or empty list calls refresh.
            if (current != null && !current.isEmpty()) {
                // Only the category list is supplied; the response's other fields are null or
                // false.
                viewModel.getTeamOptionsLiveData().setValue(Resource.success(
                    new TeamOptionsResponse(null, current, null, false, null)));
            } else {
                refresh(this);
            }
        }
    }
}
