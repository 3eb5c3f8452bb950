/*
 * A 30-second countdown with a 2-second interval that calls the verify activity's sendVerifyCode
 * with true on each tick. When the countdown finishes, it clears the activity's timer reference.
 */
package app.ui.handlers;

import android.os.CountDownTimer;

import com.netease.uu.activity.UpCodeVerifyActivity;

public final class VerifyCountdownTimer extends CountDownTimer {
    public VerifyCountdownTimer(UpCodeVerifyActivity upcodeverifyactivity) {
        super(30000L, 2000L);
        activity = upcodeverifyactivity;
    }

    @Override
    public final void onFinish() {
        activity.countDownTimer = null;
    }

    @Override
    public final void onTick(long l) {
        UpCodeVerifyActivity.sendVerifyCode(activity, true);
    }

    public final UpCodeVerifyActivity activity;
}
