/*
 * Each of the two constructors fixes taskKind, so the constructor used decides what the untyped
 * fields hold. Kind 0 passes an audio volume info array and intArg to
 * NERtcImpl.dispatchPlayoutAudioLevelStats. Kind 1 refreshes the first intArg items of an image
 * chooser adapter, then scrolls the activity's list back to the top when its currentIndex is 0.
 */
package com.netease.lava.nertc.impl;

import com.netease.lava.nertc.sdk.stats.NERtcAudioVolumeInfo;
import com.netease.uu.activity.ChooseImageActivity;
import com.netease.uu.adapter.ChooseImageAdapter;
import com.netease.uu.common.databinding.ActivityChooseImageBinding;

import fb.j_2;

public final class VolumeNotifyRunnable implements Runnable {

    public final int taskKind;
    public final Object firstArg;
    public final Object secondArg;
    public final int intArg;

    public VolumeNotifyRunnable(final NERtcImpl firstArg, final NERtcAudioVolumeInfo[] secondArg,
                         final int intArg) {
        this.taskKind = 0;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.intArg = intArg;
    }

    /**
     * The argument order here is adapter, int, activity, unlike the first constructor, but
     * secondArg still ends up holding the activity that run() casts it to.
     */
    public VolumeNotifyRunnable(final ChooseImageAdapter firstArg, final int intArg,
                         final ChooseImageActivity secondArg) {
        this.taskKind = 1;
        this.firstArg = firstArg;
        this.intArg = intArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (taskKind) {
            case 0: {
                NERtcImpl.dispatchPlayoutAudioLevelStats((NERtcImpl) firstArg,
                        (NERtcAudioVolumeInfo[]) secondArg, intArg);
                break;
            }
            default: {
                final ChooseImageAdapter it = (ChooseImageAdapter) firstArg;
                final ChooseImageActivity this_ = (ChooseImageActivity) secondArg;
                j_2.g(it, "$it");
                j_2.g(this_, "this$0");
                // notifyItemRangeChanged(start, count) rebinds positions 0 to intArg-1, so an
                // intArg of 12 refreshes items 0 through 11.
                it.notifyItemRangeChanged(0, intArg);
                if ((this_.currentIndex) == 0) {
                    ActivityChooseImageBinding activityChooseImageBinding = this_.binding;
                    // A missing binding ends in throw null, which raises NullPointerException, so
                    // this branch must run only after the activity has set binding.
                    if (activityChooseImageBinding == null) {
                        j_2.n("binding");
                        throw null;
                    }
                    activityChooseImageBinding.recyclerView.scrollToPosition(0);
                }
            }
        }
    }
}
