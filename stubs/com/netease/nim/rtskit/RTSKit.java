// Stand-in for the RTS kit (the maker's real-time session kit, not fetched): keeps the app's options.
package com.netease.nim.rtskit;

import com.netease.nim.rtskit.api.config.RTSOptions;

public class RTSKit {
    private static RTSOptions options;

    public static void init(RTSOptions rtsOptions) {
        options = rtsOptions;
    }

    public static RTSOptions getRtsOptions() {
        return options;
    }
}
