/*
 * After each edit, caps the text at the activity's maximum input length. It then sets the send
 * button's enabled state from whether the editor has content. The two other hooks only check their
 * argument for null.
 */
package app.ui.handlers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.uu.activity.CommonEditorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditorTextWatcher implements TextWatcher {
    public EditorTextWatcher(CommonEditorActivity commoneditoractivity) {
        activity = commoneditoractivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        // Trim input that exceeds the maximum length
        if (editable.length() > activity.getMaxInputLength())
            editable.delete(activity.getMaxInputLength(), editable.length());
        // Deleting inside afterTextChanged calls this watcher again. On that pass the length
        // equals the limit, so nothing more is deleted. For example, with a limit of 500 and a
        // paste that reaches 503, characters 500 to 502 go, and hasContent then sees the capped
        // text.
        View view = activity.getSendButton();
        if (view != null) {
            view.setEnabled(activity.hasContent());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        Intrinsics.checkNotNullParameter(charsequence, "s");
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        Intrinsics.checkNotNullParameter(charsequence, "s");
    }

    public final CommonEditorActivity activity;
}
