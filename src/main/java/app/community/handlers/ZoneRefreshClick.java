/*
 * Handles the refresh action on the community zone screen by asking the fragment's ZoneViewModel
 * to load the category list again, with null as the argument.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.community.fragment.CommunityZoneFragment;
import com.netease.uu.community.viewmodel.ZoneViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZoneRefreshClick extends Lambda implements Function1 {
    public final CommunityZoneFragment fragment;

    public ZoneRefreshClick(CommunityZoneFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        final View view = (View) value;
        final ZoneViewModel zoneViewModel = this.fragment.zoneViewModel;
        if (zoneViewModel != null) {
            zoneViewModel.loadCategories(null);
            return Unit.INSTANCE;
        }
        // Reached only when the fragment's zoneViewModel was never set, and the thrown exception
        // names that field.
        Intrinsics.throwUninitializedPropertyAccessException("zoneViewModel");
        throw null;
    }
}
