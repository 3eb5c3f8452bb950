/*
 * Zone preference click handler. It reads the clicked view's screen position and passes its zone
 * to the adapter's remove listener, if one is set.
 */
package com.netease.uu.adapter;

import android.view.View;

import com.netease.uu.community.model.ZoneInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ZoneItemClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final ZonePreferenceAdapter adapter;
    public final ZoneInfo zone;

    public ZoneItemClickListener(ZonePreferenceAdapter zonePreferenceAdapter, ZoneInfo zoneInfo) {
        super(1);
        this.adapter = zonePreferenceAdapter;
        this.zone = zoneInfo;
    }

    @Override
    public final Unit invoke(View obj) {
        View view = (View) obj;
        // This array receives the view's x and y screen coordinates. It stays {0, 0} for a null
        // view.
        int[] location = new int[2];
        if (view != null) {
            view.getLocationOnScreen(location);
        }
        // The adapter's remove listener is read at click time. When none is set, the click does
        // nothing.
        Function1<ZoneInfo, Unit> onZoneClick = this.adapter.getOnRemoveListener();
        if (onZoneClick != null) {
            onZoneClick.invoke(this.zone);
        }
        return Unit.INSTANCE;
    }
}
