/*
 * Runnable that carries two untyped values and a selector, and on run passes them to one of two
 * static calls chosen by the selector.
 */
package com.netease.uu.widget;

import com.netease.yunxin.report.sdk.ReportManager;
import com.netease.yunxin.report.sdk.event.AbsEvent;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    public final int classId;
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object obj, Object obj2, int classId) {
        this.classId = classId;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        // Selector 0 goes to runQueuedAnimations and any other value goes to ReportManager.a; if
        // the values are not of the cast types, run throws ClassCastException.
        switch (this.classId) {
            case 0:
                SelfDefaultItemAnimator.runQueuedAnimations((ArrayList) this.first, (SelfDefaultItemAnimator) this.second);
                return;
            default:
                ReportManager.a((ReportManager) this.first, (AbsEvent) this.second);
                return;
        }
    }
}
