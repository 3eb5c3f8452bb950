// Stand-in for the RTC SDK's compat list edit (cannot be had): values to remove from an inherited
// list.
package com.netease.lava.nertc.compat.core;

public class MutableArray {

    public final Object[] mExcludes;

    public MutableArray(Object[] excludes) {
        this.mExcludes = excludes;
    }
}
