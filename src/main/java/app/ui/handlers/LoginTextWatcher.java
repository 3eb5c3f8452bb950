/*
 * Watches a login text field and, after every change, toggles the clear button and recomputes the
 * login button's state; the before-change and during-change callbacks do nothing.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.uu.activity.LoginActivity;

public final class LoginTextWatcher implements TextWatcher {
    public final LoginActivity activity;

    public LoginTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the field becomes empty.
        this.activity.binding.clearButton.setVisibility(editable.length() == 0 ? View.INVISIBLE : View.VISIBLE);
        LoginActivity.updateLoginButton(this.activity);
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
