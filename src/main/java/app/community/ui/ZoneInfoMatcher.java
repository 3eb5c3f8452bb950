/*
 * Predicate that returns true for a ZoneInfo whose id equals the id of the ZoneInfo captured at
 * construction.
 */
package app.community.ui;

import com.netease.uu.community.model.ZoneInfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class ZoneInfoMatcher extends Lambda implements Function1 {
    public final ZoneInfo info;

    @Override
    public final Object invoke(Object object) {
        ZoneInfo zoneInfo = (ZoneInfo) object;
        Intrinsics.checkNotNullParameter(zoneInfo, "it");
        // Intrinsics.areEqual is a null-tolerant equals, so two null ids also count as a match.
        return Intrinsics.areEqual(this.info.getId(), zoneInfo.getId());
    }

    public ZoneInfoMatcher(ZoneInfo zoneInfo) {
        super(1);
        this.info = zoneInfo;
    }
}
