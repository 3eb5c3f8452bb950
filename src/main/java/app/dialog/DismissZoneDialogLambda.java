/*
 * Callback that closes the zone preference dialog; its single argument is ignored and it returns
 * Unit.
 */
package app.dialog;

import com.netease.uu.dialog.ZonePreferenceDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissZoneDialogLambda extends Lambda implements Function1 {
    public final ZonePreferenceDialogFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ZonePreferenceDialogFragment zonePreferenceDialogFragment = this.fragment;
        // Closes the dialog without setting selectId, unlike the zone-selected callback, which
        // stores an id first.
        zonePreferenceDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    public DismissZoneDialogLambda(ZonePreferenceDialogFragment zonePreferenceDialogFragment) {
        super(1);
        this.fragment = zonePreferenceDialogFragment;
    }
}
