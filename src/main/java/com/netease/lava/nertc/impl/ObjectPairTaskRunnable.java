/*
 * Carries two object arguments and a kind selector. run() sends kind 0 to
 * NERtcImpl.dispatchReleaseRender with a video render, kind 1 to TFragment.runPosted with a
 * Runnable, and any other kind to TraceRoute.runTask with a TraceRoute task.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.api.IVideoRender;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.net.trace.TraceRoute;

public final class ObjectPairTaskRunnable implements Runnable {

    public final int taskKind;
    public final Object firstArg;
    public final Object secondArg;

    public ObjectPairTaskRunnable(Object firstArg, Object secondArg, int taskKind) {
        this.taskKind = taskKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        // Each branch casts both arguments, so the pair given to the constructor must fit the kind
        // or run() throws ClassCastException.
        switch (taskKind) {
            case 0: {
                NERtcImpl.dispatchReleaseRender((NERtcImpl) firstArg, (IVideoRender) secondArg);
                break;
            }
            case 1: {
                TFragment.runPosted((TFragment) firstArg, (Runnable) secondArg);
                break;
            }
            default: {
                TraceRoute.runTask((TraceRoute) firstArg, (TraceRoute.Task) secondArg);
            }
        }
    }
}
