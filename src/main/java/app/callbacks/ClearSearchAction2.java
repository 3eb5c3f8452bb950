/*
 * Empties the contacts search field when invoked and returns Unit.
 */
package app.callbacks;

import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.databinding.ActivityContactsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearSearchAction2 extends Lambda implements Function1 {
   public final ContactsActivity activity;

   public ClearSearchAction2(ContactsActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      ActivityContactsBinding binding = this.activity.binding;
      // Skipping setText when the field is already empty avoids firing its text watchers when
      // nothing changed.
      if (binding.searchInput.length() > 0) {
         binding = this.activity.binding;
         binding.searchInput.setText("");
      }

      return Unit.INSTANCE;
   }
}
