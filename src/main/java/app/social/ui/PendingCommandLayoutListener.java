/*
 * One-shot layout listener: on the first layout change after it is registered, it passes the
 * stored command to AppUtils2.client.navigateTo.
 */
package app.social.ui;

import android.view.View;

import app.image.AppUtils2;
import app.ui.callback.SearchContract;
import kotlin.jvm.internal.Intrinsics;

public final class PendingCommandLayoutListener implements View.OnLayoutChangeListener {
    public final String command;

    public PendingCommandLayoutListener(String command) {
        this.command = command;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Removing itself first keeps the command from running again on later layouts, even if the
        // navigation throws.
        view.removeOnLayoutChangeListener(this);

        SearchContract client;
        client = AppUtils2.client;
        // An unset client throws UninitializedPropertyAccessException carrying the name
        // "combineInterface".
        if (client == null) {
            Intrinsics.throwUninitializedPropertyAccessException("combineInterface");
            throw null;
        } else {
            client.navigateTo(command);
        }
    }

}
