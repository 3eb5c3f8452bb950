package app.base.ui.listener;

import android.view.View;

import com.netease.uu.activity.EditPhoneActivity;

/**
 * Clear button of the verification code field: empties the field.
 */
public final class CodeClearClickListener implements View.OnClickListener {
    public final EditPhoneActivity activity;

    public CodeClearClickListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.binding.verifyEdit.setText("");
    }
}
