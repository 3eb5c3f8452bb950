/*
 * Runs a no-argument action when the keyboard reports the search action, and reports the event as
 * handled only then, so other actions such as Done or Next keep their default handling.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    /**
     * Checked non-null on every editor action, which throws if it is null.
     */
    public final Function0 onClick;

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        Function0 function0 = this.onClick;
        Intrinsics.checkNotNullParameter(function0, "$onClick");
        boolean handled = false;
        // 3 is EditorInfo.IME_ACTION_SEARCH
        if (actionId == 3) {
            function0.invoke();
            handled = true;
        }
        return handled;
    }

    public EditorActionListener(Function0 function0) {
        this.onClick = function0;
    }
}
