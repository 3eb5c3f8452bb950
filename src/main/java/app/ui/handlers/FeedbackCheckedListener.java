/*
 * Enables the feedback submit button when a reason is selected, but only once the stored cooldown
 * deadline has passed. During the cooldown the button is left alone.
 */
package app.ui.handlers;

import android.widget.RadioGroup;

import com.netease.uu.activity.FeedbackActivity;

import app.image.AppPrefs;
import lombok.AllArgsConstructor;

import java.util.Objects;

@AllArgsConstructor
public final class FeedbackCheckedListener implements RadioGroup.OnCheckedChangeListener {
  public final FeedbackActivity activity;

  @Override
  public void onCheckedChanged(RadioGroup group, int checkedId) {
    FeedbackActivity activity = this.activity;
    Objects.requireNonNull(activity);
    // A missing key defaults to 0, which gives a negative remainder, so no stored deadline means
    // no cooldown.
    long remaining = AppPrefs.getPrefs().getLong("feedback_next_avaliable_cd", 0L)
        - System.currentTimeMillis();
    // The post button is only driven by the selection once the cooldown is over
    if (remaining <= 0L) {
      activity.binding.btnReportSubmit.setEnabled(checkedId != -1);
    }
  }
}
