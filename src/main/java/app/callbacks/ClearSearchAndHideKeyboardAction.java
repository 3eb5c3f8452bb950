/*
 * Resets the contacts search: it empties the field if it holds text, hides the soft keyboard and
 * drops focus from the field, then returns Unit.
 */
package app.callbacks;

import app.pelmerio.CommonUtilsKt;
import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.databinding.ActivityContactsBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ClearSearchAndHideKeyboardAction extends Lambda implements Function1 {
   public final ContactsActivity activity;

   public ClearSearchAndHideKeyboardAction(ContactsActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      ContactsActivity activity = this.activity;
      ActivityContactsBinding binding = activity.binding;
      // An empty field is left alone so its text watchers are not fired for no change.
      if (binding.searchInput.length() > 0) {
         binding = activity.binding;
         binding.searchInput.setText("");
      }

      binding = activity.binding;
      CommonUtilsKt.hideKeyboard(binding.searchInput);
      binding = activity.binding;
      // Focus is cleared after the keyboard is hidden, so the field ends both empty and unfocused.
      binding.searchInput.clearFocus();
      return Unit.INSTANCE;
   }
}
