/*
 * Enforces the search keyword length limit from the setup response, using 20 while setup is not
 * loaded. Overlong text is truncated, the cursor moved to the end and a toast shows the limit.
 * After every change, the clear button is shown only when there is text.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.netease.sj.R;
import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.common.databinding.ActivityEditSearchBinding;
import com.netease.uu.model.response.SetupResponse;
import com.netease.uu.widget.UUToast;

import app.image.AppPrefs;

import java.util.Arrays;

public final class SearchTextLimitWatcher implements TextWatcher {
    public final EditSearchActivity activity;
    public final EditText text;

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public SearchTextLimitWatcher(EditSearchActivity activity, EditText editText) {
        this.activity = activity;
        this.text = editText;
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s != null) {
            SetupResponse setupResponse = AppPrefs.setup;
            // For example, with no setup the limit is 20. If setup says 15, a 16-character paste
            // is cut to 15.
            int maxLength = setupResponse == null ? 20 : setupResponse.searchKeyMaxLength;
            if (s.length() > maxLength) {
                // setText calls this method again with length maxLength. That passes the check, so
                // only one toast is shown.
                this.text.setText(s.subSequence(0, maxLength).toString());
                this.text.setSelection(maxLength);
                EditText editText = this.text;
                String string = editText.getContext().getString(R.string.search_text_max_length_toast);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026ch_text_max_length_toast)");
                // Fills the limit into the string resource's format placeholder; for a limit of 20
                // the toast shows 20.
                String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(maxLength)}, 1));
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                UUToast.display(format);
            }
        }
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable editable) {
        boolean isEmpty;
        ActivityEditSearchBinding binding = this.activity.binding;
        if (binding == null) {
            // Thrown if the binding is unset, so the clear button is not updated.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View clear = binding.clearButton;
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clear, "binding.clear");
        // Null or empty text counts as empty and hides the clear button with GONE. Any text shows
        // it.
        if (editable != null && editable.length() != 0) {
            isEmpty = false;
        } else {
            isEmpty = true;
        }
        clear.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }
}
