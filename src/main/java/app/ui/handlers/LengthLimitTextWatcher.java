/*
 * Caps an EditText at 20 characters by truncating inside onTextChanged. The other two watcher
 * callbacks do nothing.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class LengthLimitTextWatcher implements TextWatcher {
    public final EditText text;

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public LengthLimitTextWatcher(EditText editText) {
        this.text = editText;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, pasting 25 characters keeps the first 20 and moves the cursor to position
        // 20. setText calls this method again with length 20, which fails the check, so it does
        // not recurse further.
        if (s != null && s.length() > 20) {
            this.text.setText(s.subSequence(0, 20).toString());
            this.text.setSelection(20);
        }
    }
}
