/*
 * Counts down the feedback cooldown in one-second ticks and shows the remaining seconds on the
 * submit button. When the countdown finishes, it restores the button's label and enables it only
 * if a reason is checked.
 */
package app.ui.handlers;

import android.os.CountDownTimer;

import com.netease.sj.R;
import com.netease.uu.activity.FeedbackActivity;

public final class FeedbackCountdownTimer extends CountDownTimer {
  public final FeedbackActivity activity;

  public FeedbackCountdownTimer(FeedbackActivity activity, long millisInFuture) {
    super(millisInFuture, 1000L);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division truncates, so 4999 ms shows as 4.
    activity.binding.btnReportSubmit.setText(activity.getString(
        R.string.post_with_cold_time_placeholder, millisUntilFinished / 1_000));
  }

  @Override
  public void onFinish() {
    activity.binding.btnReportSubmit.setText(R.string.post);
    activity.binding.btnReportSubmit.setEnabled(activity.binding.rgReportReasonRect.getCheckedRadioButtonId() != -1);
  }
}
