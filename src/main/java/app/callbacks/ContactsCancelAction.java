/*
 * Closes the contacts screen with result code -1 (Activity.RESULT_OK) and an intent whose
 * EXTRA_TYPE is -1, so the caller gets a success code together with that marker.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.netease.ps.im.activity.ContactsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ContactsCancelAction extends Lambda implements Function1 {
   public final ContactsActivity activity;

   public ContactsCancelAction(ContactsActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      Activity host = this.activity;
      Intent intent = new Intent();
      intent.putExtra("EXTRA_TYPE", -1);
      // The result is set before finish so it goes back with the closing activity.
      host.setResult(-1, intent);
      host = this.activity;
      host.finish();
      return Unit.INSTANCE;
   }
}
