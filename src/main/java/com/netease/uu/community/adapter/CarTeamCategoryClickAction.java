/*
 * Click handler for a car-team category row: invoking it with the clicked view ignores that view,
 * runs the holder's item click listener, which must be set, and then returns Unit.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CarTeamCategoryClickAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final CarTeamCategoryAdapter.CarTeamCategoryViewHolder holder;

    public CarTeamCategoryClickAction(CarTeamCategoryAdapter.CarTeamCategoryViewHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {
        this.holder.itemClickListener.invoke();
        return Unit.INSTANCE;
    }
}
