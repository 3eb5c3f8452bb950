/*
 * Shows the cancel view while the watched view has focus and hides it with View.GONE when focus
 * leaves. The listener keeps only the activity and reads the activity's binding again on every
 * focus change.
 */
package app.callbacks;

import android.view.View;

import com.netease.ps.im.activity.ContactsActivity;
import com.netease.ps.im.databinding.ActivityContactsBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ContactsFocusListener implements View.OnFocusChangeListener {
    public final ContactsActivity activity;

    public ContactsFocusListener(ContactsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ContactsActivity.Companion companion = ContactsActivity.Companion;
        // If the activity's binding has not been set yet, the focus change throws an
        // uninitialized-property exception and no view is changed.
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        ActivityContactsBinding activityContactsBinding = this.activity.binding;
        if (activityContactsBinding != null) {
            View cancelView = activityContactsBinding.cancel;
            Intrinsics.checkNotNullExpressionValue(cancelView, "binding.cancel");
            cancelView.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
