/*
 * Shared dialog dismiss handler that calls AppPrefs.dismissPushHint whenever the dialog closes,
 * however it was closed.
 */
package app.social.ui;

import android.content.DialogInterface;

import app.image.AppPrefs;

public final class DismissListener implements DialogInterface.OnDismissListener {
   public static final DismissListener instance = new DismissListener();

   @Override
   public final void onDismiss(DialogInterface dialog) {
      AppPrefs.dismissPushHint();
   }
}
