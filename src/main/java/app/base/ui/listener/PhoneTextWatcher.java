/*
 * Keeps the phone field's clear button in step with the field's text. Only afterTextChanged acts,
 * and it also checks focus, so it follows the same rule as the field's focus listener.
 */
package app.base.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.uu.activity.EditPhoneActivity;

/**
 * Text of the phone number field: the clear button follows whether the focused field holds text.
 */
public final class PhoneTextWatcher implements TextWatcher {
    public final EditPhoneActivity activity;

    public PhoneTextWatcher(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing "1" into the focused field shows the button, and deleting to "" hides it. Text
        // set while the field lacks focus keeps it hidden.
        boolean show = s.length() > 0 && activity.binding.myPhoneNumber.hasFocus();
        activity.binding.phoneClear.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
