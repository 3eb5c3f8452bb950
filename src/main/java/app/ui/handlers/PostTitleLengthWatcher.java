/*
 * Caps a post title at 30 characters. It trims the Editable in afterTextChanged and shows a toast
 * each time text is cut.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

public final class PostTitleLengthWatcher implements TextWatcher {
    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            int length = editable.length();
            // For example, a length of 33 deletes the range 30 to 33 and leaves 30 characters.
            if (length > 30) {
                UUToast.display(R.string.post_title_exceed_limit);
                // Deleting fires the watchers again, but length 30 fails the check. So the edit
                // stops and only one toast shows.
                editable.delete(30, length);
            }
        }
    }
}
