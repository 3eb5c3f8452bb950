/*
 * Restyles one text view on every LiveData change according to the view model's selection. The
 * changed value itself is ignored, and the selected set is read fresh each time.
 */
package app.callbacks;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.netease.ps.im.activity.ContactsActivity;

public final class ContactsEmptyStateObserver implements Observer {
   public final ContactsActivity activity;
   public final TextView emptyStateView;

   public ContactsEmptyStateObserver(ContactsActivity activity, TextView emptyStateView) {
      this.activity = activity;
      this.emptyStateView = emptyStateView;
   }

   @Override
   public final void onChanged(Object value) {
      ContactsActivity activity = this.activity;
      TextView view = this.emptyStateView;
      ContactsActivity.Companion companion = ContactsActivity.Companion;
      // dimmed and disabled while nothing is selected
      if (activity.getViewModel().getSelectedSet().isEmpty()) {
         // Alpha is 0.3 here against 1.0 when a selection exists; the enabled state follows the
         // same test, so the view also stops taking clicks.
         view.setAlpha(0.3F);
         view.setEnabled(false);
      } else {
         view.setAlpha(1.0F);
         view.setEnabled(true);
      }

   }
}
