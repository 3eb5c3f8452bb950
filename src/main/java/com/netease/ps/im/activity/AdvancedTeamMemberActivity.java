/*
 * onCreate builds the view binding by hand with findViewById and reads the team id through
 * BrokerDataHandler. It wires the list, the search field and the clear actions, then fetches the
 * members with a TeamMembersCallback. The same fetch runs again when a member's info screen
 * returns. The public fields and getMembers give the callbacks built with this activity the
 * adapter, the loading view and the full member list. search filters that list into the adapter.
 */
package com.netease.ps.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.team.model.TeamMemberItem;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.ps.broker.core.BrokerDataHandler;
import com.netease.ps.im.adapter.AdvancedTeamMemberAdapter;
import com.netease.ps.im.databinding.ActivityTeamMemberBinding;
import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutLoadingBinding;
import com.netease.uu.core.UUActivity;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.ClearSearchAction;
import app.callbacks.ClearSearchAndHideKeyboard;
import app.callbacks.MemberClickHandler;
import app.callbacks.SearchTextWatcher;
import app.callbacks.TeamMembersCallback;

/**
 * A team's members (route uu-community://advanced_team_member?team_id=...): owner, admins, then the
 * others, filtered by the name typed in the search field.
 */
public final class AdvancedTeamMemberActivity extends UUActivity {
    /**
     * Read through BrokerDataHandler under the same name as the route's team_id query.
     */
    public static final String EXTRA_TEAM_ID = "team_id";

    /** The companion's slot as the callbacks read it; it holds nothing. */
    public static int Companion;

    /**
     * Case numbers by member-type ordinal: Owner is 1 and Manager is 2. Every other type stays 0,
     * because a new int array is zeroed.
     */
    public static final class WhenMappings {
        public static final int[] $SwitchMap$com$netease$nimlib$sdk$team$constant$TeamMemberType;

        static {
            int[] map = new int[TeamMemberType.values().length];
            map[TeamMemberType.Owner.ordinal()] = 1;
            map[TeamMemberType.Manager.ordinal()] = 2;
            $SwitchMap$com$netease$nimlib$sdk$team$constant$TeamMemberType = map;
        }
    }

    public ActivityTeamMemberBinding binding;
    public AdvancedTeamMemberAdapter teamMemberAdapter;
    public String teamId;
    public boolean memberChanged;
    /**
     * The full, unfiltered member list. search only reads it and submits a separate list, so
     * filtering never shrinks it. getMembers hands out this list itself.
     */
    private final List<TeamMemberItem> members = new ArrayList<>();

    /** Opens a member's info screen; back from there the members are loaded again (a role or the membership may have changed). */
    public final ActivityResultLauncher<Intent> memberInfoLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new TeamMembersCallback(this)));

    public List<TeamMemberItem> getMembers() {
        return members;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_member);
        // Each id must match a view of the layout's type, or the cast throws.
        binding = new ActivityTeamMemberBinding(findViewById(R.id.root_layout),
                (TextView) findViewById(R.id.count_text), (ImageView) findViewById(R.id.header_image),
                (EditText) findViewById(R.id.name_input), LayoutLoadingBinding.bind(findViewById(R.id.loading_layout)),
                (RelativeLayout) findViewById(R.id.member_container), (RecyclerView) findViewById(R.id.member_list),
                (Toolbar) findViewById(R.id.toolbar));
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        teamId = new BrokerDataHandler(getIntent()).getData(EXTRA_TEAM_ID, String.class);
        teamMemberAdapter = new AdvancedTeamMemberAdapter(new MemberClickHandler(this));
        binding.memberList.setLayoutManager(new LinearLayoutManager(this));
        binding.memberList.setAdapter(teamMemberAdapter);
        binding.nameInput.addTextChangedListener(new SearchTextWatcher(this));
        binding.headerImage.setOnClickListener(v -> new ClearSearchAction(this).invoke(v));
        binding.memberContainer.setOnClickListener(v -> new ClearSearchAndHideKeyboard(this).invoke(v));
        // The clear icon starts hidden.
        binding.headerImage.setVisibility(View.GONE);
        // Without a team id nothing is fetched and the screen closes. The listeners above are
        // already set by then.
        if (teamId == null) {
            finish();
            return;
        }
        // The loading view is shown before the fetch starts.
        showLoading(true);
        NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new TeamMembersCallback(this));
    }

    public void showLoading(boolean show) {
        binding.loadingLayout.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Shows the members whose shown name holds the query. */
    public void search(String query) {
        // A new list is built on each search. ListAdapter ignores a submitList of the instance it
        // already holds.
        List<TeamMemberItem> found = new ArrayList<>();
        for (TeamMemberItem item : members) {
            String name = TeamHelper.getTeamMemberDisplayName(item.getTid(), item.getAccount());
            // contains is case-sensitive, so "an" matches "Dan" but not "AN". An empty query
            // matches every member whose shown name is not null.
            if (name != null && name.contains(query)) {
                found.add(item);
            }
        }
        teamMemberAdapter.submitList(found);
    }
}
