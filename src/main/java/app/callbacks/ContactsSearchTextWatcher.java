package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.databinding.ActivityContactsBinding;
import kotlin.text.StringsKt;

/**
 * Re-runs the contact search after every edit and shows or hides the clear button to match.
 */
public final class ContactsSearchTextWatcher implements TextWatcher {
   public final ContactsActivity activity;

   public ContactsSearchTextWatcher(ContactsActivity activity) {
      this.activity = activity;
   }

   @Override
   public void afterTextChanged(Editable s) {
      ContactsActivity activity = this.activity;
      ContactsActivity.Companion companion = ContactsActivity.Companion;
      String text;
      if (s != null) {
         text = s.toString();
      } else {
         text = null;
      }

      // A null Editable is passed to search as null, not as an empty string.
      activity.getViewModel().search(text);
      ActivityContactsBinding binding = this.activity.binding;
      // GONE is the default. blank is 1 for null or whitespace-only text, so 1 ^ blank is nonzero
      // only for real input.
      int visibility = View.GONE;
      View clear = binding.clear;
      // the clear button is only shown while the search text is not blank
      byte blank;
      if (s != null && !StringsKt.isBlank(s)) {
         blank = 0;
      } else {
         blank = 1;
      }

      if ((1 ^ blank) != 0) {
         visibility = View.VISIBLE;
      }

      clear.setVisibility(visibility);
   }

   @Override
   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
   }

   @Override
   public void onTextChanged(CharSequence s, int start, int before, int count) {
   }
}
