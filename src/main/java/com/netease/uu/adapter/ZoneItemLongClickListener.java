/*
 * Long-click handler for a zone preference item that passes its zone to the adapter's add
 * listener, if one is set.
 */
package com.netease.uu.adapter;

import com.netease.uu.community.model.ZoneInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ZoneItemLongClickListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final ZonePreferenceAdapter adapter;
    public final ZoneInfo zone;

    public ZoneItemLongClickListener(ZonePreferenceAdapter zonePreferenceAdapter, ZoneInfo zoneInfo) {
        super(1);
        this.adapter = zonePreferenceAdapter;
        this.zone = zoneInfo;
    }

    @Override
    public final Unit invoke(android.view.View obj) {
        // The listener is read when the long click happens, so one set after binding still
        // receives the zone. A null listener makes this a no-op.
        Function1<ZoneInfo, Unit> onZoneLongClick = this.adapter.getOnAddListener();
        if (onZoneLongClick != null) {
            onZoneLongClick.invoke(this.zone);
        }
        return Unit.INSTANCE;
    }
}
