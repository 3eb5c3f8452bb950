/*
 * Finishes the contacts screen and returns the selected ids to the caller under EXTRA_DATA, with
 * result code -1 (Activity.RESULT_OK).
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.netease.ps.im.activity.ContactsActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

public final class ReturnSelectedContactsAction extends Lambda implements Function1 {
   public final ContactsActivity activity;

   public ReturnSelectedContactsAction(ContactsActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      Activity host = this.activity;
      Intent intent = new Intent();
      // The set is copied into an ArrayList because the intent extra takes that type; order
      // follows the set's iteration order, and an empty selection yields an empty list.
      ArrayList<String> selected = new ArrayList<>();
      ContactsActivity activity = this.activity;
      ContactsActivity.Companion companion = ContactsActivity.Companion;
      selected.addAll(activity.getViewModel().getSelectedSet());
      // Set before finish so the result travels with the closing activity.
      host.setResult(-1, intent.putStringArrayListExtra("EXTRA_DATA", selected));
      host = this.activity;
      host.finish();
      return Unit.INSTANCE;
   }
}
