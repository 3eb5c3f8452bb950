package app.base.ui.listener;

import android.view.View;

import com.netease.uu.activity.EditPhoneActivity;

/**
 * Focus on the phone number field of the edit-phone screen: its clear button shows only while the
 * field has focus and holds text.
 */
public final class PhoneEditFocusListener implements View.OnFocusChangeListener {
    public final EditPhoneActivity activity;

    public PhoneEditFocusListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        boolean show = hasFocus && activity.binding.myPhoneNumber.length() > 0;
        activity.binding.phoneClear.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
