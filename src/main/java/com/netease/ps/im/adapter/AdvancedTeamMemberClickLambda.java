/*
 * Click handler for a team member row that forwards the row's TeamMemberItem to the adapter's
 * onItemClick function. The clicked view is ignored, so the adapter alone decides what a click
 * does.
 */
package com.netease.ps.im.adapter;

import android.view.View;

import com.netease.nim.uikit.business.team.model.TeamMemberItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AdvancedTeamMemberClickLambda extends Lambda implements Function1 {
    public final AdvancedTeamMemberAdapter adapter;
    public final TeamMemberItem item;

    @Override
    public final Object invoke(Object arg) {
        View it = (View) arg;
        adapter.onItemClick.invoke(item);
        return Unit.INSTANCE;
    }

    public AdvancedTeamMemberClickLambda(AdvancedTeamMemberAdapter adapter, TeamMemberItem item) {
        super(1);
        this.adapter = adapter;
        this.item = item;
    }
}
