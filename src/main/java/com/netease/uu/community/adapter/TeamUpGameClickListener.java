/*
 * Passes the tapped game's community to the holder's item-click callback.
 */
package com.netease.uu.community.adapter;

import com.netease.uu.community.model.CommunityInfo;

public final class TeamUpGameClickListener extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final TeamUpGameAdapter.TeamUpGameHolder holder;
    public final CommunityInfo info;

    public TeamUpGameClickListener(TeamUpGameAdapter.TeamUpGameHolder teamUpGameHolder, CommunityInfo communityInfo) {
        super(1);
        this.holder = teamUpGameHolder;
        this.info = communityInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        // The callback is fetched on each tap and called with no null check, so the holder must
        // supply one before any tap. The clicked view argument is ignored.
        this.holder.getItemClickListener().invoke(this.info);
        return kotlin.Unit.INSTANCE;
    }
}
