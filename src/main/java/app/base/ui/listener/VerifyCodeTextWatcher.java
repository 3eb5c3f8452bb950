package app.base.ui.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.uu.activity.EditPhoneActivity;

/**
 * Text of the verification code field: the clear button follows whether the focused field holds
 * text, and the change button is enabled only once a code is entered.
 */
public final class VerifyCodeTextWatcher implements TextWatcher {
    public final EditPhoneActivity activity;

    public VerifyCodeTextWatcher(EditPhoneActivity activity) {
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
        boolean show = s.length() > 0 && activity.binding.verifyEdit.hasFocus();
        activity.binding.codeClear.setVisibility(show ? View.VISIBLE : View.GONE);
        activity.binding.changePhoneNumber.setEnabled(s.length() > 0);
    }
}
