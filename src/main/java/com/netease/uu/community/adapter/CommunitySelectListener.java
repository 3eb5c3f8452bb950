/*
 * Forwards a click on a community row to the holder's item-selected callback, passing the bound
 * community. When the holder has no callback set, the click is ignored; the clicked view itself is
 * never used.
 */
package com.netease.uu.community.adapter;

import com.netease.uu.community.model.CommunityInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CommunitySelectListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final CategoryCommunityAdapter.CategoryCommunityHolder holder;
    public final CommunityInfo info;

    public CommunitySelectListener(CategoryCommunityAdapter.CategoryCommunityHolder holder, CommunityInfo info) {
        super(1);
        this.holder = holder;
        this.info = info;
    }

    @Override
    public final Unit invoke(android.view.View view) {
        Function1<CommunityInfo, Unit> onItemSelected = this.holder.onItemSelected;
        if (onItemSelected != null)
            onItemSelected.invoke(this.info);
        return Unit.INSTANCE;
    }
}
