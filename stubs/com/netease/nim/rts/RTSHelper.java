// Stand-in for the RTS kit's demo helper (it wires the maker's real-time session kit, not fetched,
// to the app): the kit stand-in (com.netease.nim.rtskit.RTSKit) takes no providers or observers,
// so init only checks that the kit was given its options first.
package com.netease.nim.rts;

import com.netease.nim.rtskit.RTSKit;

public final class RTSHelper {
    private RTSHelper() {
    }

    public static void init() {
        if (RTSKit.getRtsOptions() == null) {
            throw new IllegalStateException("RTSKit.init must be called before RTSHelper.init");
        }
    }
}
