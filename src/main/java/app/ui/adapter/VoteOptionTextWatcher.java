/*
 * Text watcher that caps a vote option at 20 characters and reports each change to the onChange
 * callback together with the option it edits.
 */
package app.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.netease.uu.model.VoteOptionEditor;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VoteOptionTextWatcher implements TextWatcher {
    public final EditText editText;
    public final Function2<? super VoteOptionEditor, ? super String, Unit> onChange;
    public final VoteOptionEditor editor;

    public VoteOptionTextWatcher(EditText editText, Function2<? super VoteOptionEditor, ? super String, Unit> onChange, VoteOptionEditor editor) {
        this.editText = editText;
        this.onChange = onChange;
        this.editor = editor;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // A null sequence reports nothing.
        if (charSequence != null) {
            // Options are limited to 20 characters
            if (charSequence.length() > 20) {
                String substring = charSequence.subSequence(0, 20).toString();
                // Setting the text fires this watcher again with the 20-character text, which
                // passes the check and reports it, and the outer call then reports the same text
                // too; pasting 25 characters leaves the first 20 with the cursor at the end.
                this.editText.setText(substring);
                this.editText.setSelection(20);
                charSequence = substring;
            }
            this.onChange.invoke(this.editor, charSequence.toString());
        }
    }
}
