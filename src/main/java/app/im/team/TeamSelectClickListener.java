/*
 * Click handler for a team search result that requests login with the row's context. It passes a
 * TeamSessionStarter, built from the clicked view and the TeamInfo, as the callback, after
 * null-checking the holder and the item.
 */
package app.im.team;

import android.view.View;

import com.netease.ps.im.adapter.IMTeamSearchAdapter;
import com.netease.ps.im.adapter.TeamSessionStarter;
import com.netease.ps.im.databinding.ItemImTeamSearchBinding;

import app.image.AccountManager;
import app.im.response.TeamInfo;

import kotlin.jvm.internal.Intrinsics;

public final class TeamSelectClickListener implements View.OnClickListener {
    public final IMTeamSearchAdapter.IMTeamSelectViewHolder holder;
    public final TeamInfo item;

    public TeamSelectClickListener(IMTeamSearchAdapter.IMTeamSelectViewHolder iMTeamSelectViewHolder, TeamInfo teamInfo) {
        this.holder = iMTeamSelectViewHolder;
        this.item = teamInfo;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        IMTeamSearchAdapter.IMTeamSelectViewHolder holder = this.holder;
        TeamInfo item = this.item;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // The context comes from the binding's root view; the binding must be an
        // ItemImTeamSearchBinding, or the cast throws ClassCastException.
        AccountManager.getInstance().requireLogin(((ItemImTeamSearchBinding) holder.binding).getRoot().getContext(), new TeamSessionStarter(view, item));
    }
}
