/*
 * Handles a click on one option chip inside a car-team category row. It first runs the holder's
 * item click listener, then walks the chip group so the clicked chip and its option model become
 * selected, while every other chip and the option model at the same position are deselected.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import com.google.android.material.chip.Chip;
import com.netease.uu.community.model.response.TeamOptionsResponse;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CarTeamOptionClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarTeamCategoryAdapter.CarTeamCategoryViewHolder holder;
    public final Chip chip;
    public final TeamOptionsResponse.TeamOptions options;
    public final TeamOptionsResponse.TeamCategory category;

    public CarTeamOptionClickAction(CarTeamCategoryAdapter.CarTeamCategoryViewHolder holder, Chip chip,
                                    TeamOptionsResponse.TeamOptions options, TeamOptionsResponse.TeamCategory category) {
        super(1);
        this.holder = holder;
        this.chip = chip;
        this.options = options;
        this.category = category;
    }

    @Override
    public final Unit invoke(View clickedView) {
        CarTeamCategoryAdapter.CarTeamCategoryViewHolder holder = this.holder;
        holder.itemClickListener.invoke();
        int size = holder.binding.chipGroup.getChildCount();
        // Only the clicked chip stays selected; every other option is cleared.
        for (int i = 0; i < size; i++) {
            View view = holder.binding.chipGroup.getChildAt(i);
            // The chip captured when the row was bound is compared with each child. The loop
            // assumes child i of the chip group matches option i of the category, so both lists
            // must have the same length and order, or the wrong option is cleared or the index
            // lookup fails.
            if (Intrinsics.areEqual(view, this.chip)) {
                this.chip.setSelected(true);
                this.options.setSelected(true);
            } else {
                view.setSelected(false);
                this.category.getOptions().get(i).setSelected(false);
            }
        }

        return Unit.INSTANCE;
    }
}
