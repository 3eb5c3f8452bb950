/*
 * Dispatches one of five deferred actions from a single Runnable. The int given at construction
 * picks the branch, and the Object is cast to the type that branch expects, so a mismatched pair
 * fails with ClassCastException only when run, not when built.
 */
package com.netease.lava.base.util;

import android.os.Looper;

import com.netease.lava.webrtc.SurfaceTextureHelper;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;
import com.netease.uu.widget.ExpandableTextView;

import kotlin.jvm.internal.Intrinsics;

import io.sentry.android.core.e;

/**
 * Runnable shared by several posted actions; {@code kind} selects which action runs on {@code target}.
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * The argument order is target first, then kind, unlike the field order.
     */
    public ActionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                ((Looper) this.target).quit();
                return;
            case 1:
                SurfaceTextureHelper.c((SurfaceTextureHelper) this.target);
                return;
            case 2:
                ActivityMessagePushSettingBinding this_apply = (ActivityMessagePushSettingBinding) this.target;
                Intrinsics.g(this_apply, "$this_apply");
                this_apply.clickableView.setClickable(true);
                return;
            case 3:
                ExpandableTextView.runDeferred((ExpandableTextView) this.target);
                return;
            // Any kind other than 0 to 3 lands here, so an unexpected kind still casts target to e
            // and calls stop on its a field.
            default:
                ((e) this.target).a.stop();
                return;
        }
    }
}
