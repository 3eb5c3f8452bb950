package app.base.ui.listener;

import android.view.View;

import com.netease.uu.activity.EditPhoneActivity;

/**
 * Clear button of the phone number field: empties the field.
 */
public final class PhoneClearClickListener implements View.OnClickListener {
    public final EditPhoneActivity activity;

    public PhoneClearClickListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.myPhoneNumber.setText("");
    }
}
