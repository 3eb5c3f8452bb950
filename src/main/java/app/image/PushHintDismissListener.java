/*
 * A shared, stateless dismiss listener that calls AppPrefs.dismissPushHint whenever the push hint
 * dialog closes.
 */
package app.image;

import android.content.DialogInterface;

public final class PushHintDismissListener implements DialogInterface.OnDismissListener {
    public static final PushHintDismissListener INSTANCE = new PushHintDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppPrefs.dismissPushHint();
    }
}
