/*
 * Packs a target object, one int argument and a kind selector into a single Runnable, so different
 * one-int callbacks can be posted without separate classes. run() casts the target to the type its
 * kind expects and passes intArg to a static handler.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;

public final class IntArgTaskRunnable implements Runnable {

    /**
     * Selects the handler in run(): 0 and 1 pick fixed handlers, and any other value takes the
     * default branch.
     */
    public final int taskKind;
    public final Object target;
    public final int intArg;

    public IntArgTaskRunnable(final Object target, final int intArg, final int taskKind) {
        this.taskKind = taskKind;
        this.target = target;
        this.intArg = intArg;
    }

    @Override
    public final void run() {
        // The target must be of the cast type for its kind, or run() throws ClassCastException
        // when it executes, not when the object is built.
        switch (taskKind) {
            case 0: {
                NERtcImpl.dispatchRestorePhone((NERtcImpl) target, intArg);
                break;
            }
            case 1: {
                SurfaceTextureHelper.f((SurfaceTextureHelper) target, intArg);
                break;
            }
            default: {
                RecentContactsFragment.handleIndexTask((RecentContactsFragment) target, this.intArg);
            }
        }
    }
}
