/*
 * Click action that reloads zones for ZonePreferenceDialogFragment by calling its view model's
 * fetchZones with true and the fragment's zoneId; the clicked view is ignored.
 */
package app.dialog;

import android.view.View;

import com.netease.uu.community.viewmodel.ZoneViewModel;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;

public final class ZoneRefreshClickAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final ZonePreferenceDialogFragment $fragment;

    public ZoneRefreshClickAction(ZonePreferenceDialogFragment zonePreferenceDialogFragment) {
        super(1);
        this.$fragment = zonePreferenceDialogFragment;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        ZonePreferenceDialogFragment zonePreferenceDialogFragment = this.$fragment;
        ZoneViewModel zoneViewModel = zonePreferenceDialogFragment.viewModel;
        // The view model must be set before a click; otherwise an uninitialized-property exception
        // naming viewModel is thrown and nothing is fetched.
        if (zoneViewModel == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // The $default form takes a parameter mask. The 4 sets the bit for the third parameter, so
        // that parameter's declared default is used instead of the false passed here.
        ZoneViewModel.fetchZones$default(zoneViewModel, true, zonePreferenceDialogFragment.zoneId, false, 4);
        return kotlin.Unit.INSTANCE;
    }
}
