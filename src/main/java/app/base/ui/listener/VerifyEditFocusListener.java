package app.base.ui.listener;

import android.view.View;

import com.netease.uu.activity.EditPhoneActivity;

/**
 * Focus on the verification code field of the edit-phone screen: its clear button shows only while
 * the field has focus and holds text.
 */
public final class VerifyEditFocusListener implements View.OnFocusChangeListener {
    public final EditPhoneActivity activity;

    public VerifyEditFocusListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean show = hasFocus && activity.binding.verifyEdit.length() > 0;
        activity.binding.codeClear.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
