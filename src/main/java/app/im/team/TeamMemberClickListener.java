/*
 * Click handler that passes its stored TeamInfo and the holder's binding to the adapter's
 * joinOrOpenTeam. All three captured values are null-checked first, and the call throws if any is
 * null. Unlike TeamSelectClickListener, it asks for no login before acting.
 */
package app.im.team;

import android.view.View;

import com.netease.ps.im.adapter.IMTeamSearchAdapter;

import app.im.response.TeamInfo;

import kotlin.jvm.internal.Intrinsics;

public final class TeamMemberClickListener implements View.OnClickListener {
    public final IMTeamSearchAdapter adapter;
    public final TeamInfo item;
    public final IMTeamSearchAdapter.IMTeamSelectViewHolder holder;

    public TeamMemberClickListener(IMTeamSearchAdapter iMTeamSearchAdapter, TeamInfo teamInfo, IMTeamSearchAdapter.IMTeamSelectViewHolder iMTeamSelectViewHolder) {
        this.adapter = iMTeamSearchAdapter;
        this.item = teamInfo;
        this.holder = iMTeamSelectViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IMTeamSearchAdapter searchAdapter = this.adapter;
        TeamInfo item = this.item;
        IMTeamSearchAdapter.IMTeamSelectViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(searchAdapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(holder, "this$1");
        // joinOrOpenTeam receives the holder's binding, not the holder itself.
        searchAdapter.joinOrOpenTeam(item, holder.binding);
    }
}
