/*
 * Shows a pull-to-refresh list of TeamUpGameAdapter rows backed by ChooseTeamUpViewModel. onCreate
 * builds the list and its click, refresh and retry handlers, each given this activity to act on.
 * It then observes the view model's result and loading LiveData, and only after that asks the view
 * model to load communities.
 */
package com.netease.uu.community.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.uu.common.databinding.ActivityChooseTeamUpBinding;
import com.netease.uu.community.adapter.TeamUpGameAdapter;
import com.netease.uu.community.viewmodel.ChooseTeamUpViewModel;
import com.netease.uu.core.UUActivity;

import app.chat.DispatchingObserver;
import app.chat.LiveDataObserver2;
import app.community.ChooseTeamUpItemClick;
import app.community.ChooseTeamUpRetryClick;
import app.main.listeners.NavReselectListener;

/**
 * Lists the communities the user joined, to pick the game of a team-up post. The pick goes back
 * to the post editor as "EXTRA_SELECTED_COMMUNITY"; the editor's current pick comes in the same
 * extra and is marked in the list.
 */
public final class ChooseTeamUpActivity extends UUActivity {
    public static final Companion Companion = new Companion();

    public ActivityChooseTeamUpBinding binding;
    public ChooseTeamUpViewModel viewModel;
    public TeamUpGameAdapter contentAdapter;

    /**
     * There are no members, so starting this screen is left to callers building their own Intent.
     */
    public static final class Companion {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseTeamUpBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        viewModel = new ViewModelProvider(this).get(ChooseTeamUpViewModel.class);
        // Row clicks go through ChooseTeamUpItemClick, which holds this activity.
        contentAdapter = new TeamUpGameAdapter(new ChooseTeamUpItemClick(this));
        binding.teamList.setLayoutManager(new LinearLayoutManager(this));
        binding.teamList.setAdapter(contentAdapter);
        binding.refreshLayout.setOnRefreshListener(new NavReselectListener(this));
        final ChooseTeamUpRetryClick retry = new ChooseTeamUpRetryClick(this);
        // retry::invoke adapts the retry action to View.OnClickListener.
        binding.errorLayout.tvRetry.setOnClickListener(retry::invoke);
        viewModel.getResultLiveData().observe(this, new DispatchingObserver(this, 1));
        viewModel.getLoadingLiveData().observe(this, new LiveDataObserver2(this, 2));
        // There is no savedInstanceState check, so a load starts on every onCreate, including
        // after a configuration change.
        viewModel.loadCommunities();
    }
}
