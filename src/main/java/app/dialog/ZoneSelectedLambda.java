/*
 * Callback for picking a zone in the dialog: it records the zone's id in the fragment's selectId
 * and then closes the dialog.
 */
package app.dialog;

import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ZoneSelectedLambda extends Lambda implements Function1 {
    public final ZonePreferenceDialogFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ZoneInfo zoneInfo = (ZoneInfo) obj;
        Intrinsics.checkNotNullParameter(zoneInfo, "it");
        ZonePreferenceDialogFragment zonePreferenceDialogFragment = this.fragment;
        // Stored before dismiss() so the id is already in place when dismissal runs; the plain
        // dismiss callback closes without touching it.
        zonePreferenceDialogFragment.selectId = zoneInfo.getId();
        zonePreferenceDialogFragment.dismiss();
        return Unit.INSTANCE;
    }

    public ZoneSelectedLambda(ZonePreferenceDialogFragment zonePreferenceDialogFragment) {
        super(1);
        this.fragment = zonePreferenceDialogFragment;
    }
}
