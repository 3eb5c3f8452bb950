// Stand-in for the RTS kit's RTSOptions (the maker's kit): what the app tells the kit to do.
package com.netease.nim.rtskit.api.config;

import android.content.Context;

public abstract class RTSOptions {
    /** Called when the kit needs the user signed out. */
    public abstract void logout(Context context);
}
