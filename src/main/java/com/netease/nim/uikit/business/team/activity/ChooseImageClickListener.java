/*
 * Dispatches a click by type code: 0 hands the view to AdvancedTeamInfoActivity.q, and any other
 * code finishes the wrapped activity.
 */
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public final class ChooseImageClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers runs.
    public final int type;
    /**
     * Typed as AppCompatActivity so the default branch can finish it without a cast. Case 0 still
     * needs it to be an AdvancedTeamInfoActivity.
     */
    public final AppCompatActivity target;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                AdvancedTeamInfoActivity.q((AdvancedTeamInfoActivity) this.target, view);
                return;
            default:
                AppCompatActivity appCompatActivity = this.target;
                appCompatActivity.finish();
                return;
        }
    }

    public ChooseImageClickListener(AppCompatActivity appCompatActivity, int i) {
        this.type = i;
        this.target = appCompatActivity;
    }
}
