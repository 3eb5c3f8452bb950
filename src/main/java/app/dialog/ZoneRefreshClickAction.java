package app.dialog;

import android.view.View;

import com.netease.uu.community.viewmodel.ZoneViewModel;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;

public final class ZoneRefreshClickAction extends fb.l_2 implements eb.l_2<View, ta.p_2> {
    public final ZonePreferenceDialogFragment $fragment;

    public ZoneRefreshClickAction(ZonePreferenceDialogFragment zonePreferenceDialogFragment) {
        super(1);
        this.$fragment = zonePreferenceDialogFragment;
    }

    /**
     * Reloads zones for the fragment's current zoneId. A null viewModel ends by throwing, so this
     * must only run after the view model is assigned.
     */
    @Override
    public final ta.p_2 invoke(View view) {
        ZonePreferenceDialogFragment zonePreferenceDialogFragment = this.$fragment;
        ZoneViewModel zoneViewModel = zonePreferenceDialogFragment.viewModel;
        if (zoneViewModel == null) {
            fb.j_2.n("viewModel");
            throw null;
        }
        ZoneViewModel.fetchZones$default(zoneViewModel, true, zonePreferenceDialogFragment.zoneId, false, 4);
        return ta.p_2.a;
    }
}
