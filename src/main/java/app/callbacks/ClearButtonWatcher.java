/*
 * Shows the clear button of the friend and group search screen only while the search text is
 * non-empty, rechecking after every edit. The button is read from the activity's binding, so the
 * binding must be set before the watcher first fires; otherwise Kotlin's uninitialized-property
 * exception is thrown.
 */
package app.callbacks;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.ps.im.databinding.ActivitySearchFriendGroupBinding;

public final class ClearButtonWatcher implements TextWatcher {
    public final SearchFriendGroupActivity activity;

    @Override
    public final void afterTextChanged(Editable s) {
        ActivitySearchFriendGroupBinding binding = this.activity.binding;
        boolean isVisible;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            View clearBtn = binding.clear;
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(clearBtn, "binding.clear");
            // Null or zero-length text counts as empty; the flip below inverts it, so empty text
            // gives GONE and any text gives VISIBLE.
            if (s == null || s.length() == 0) {
                isVisible = true;
            } else {
                isVisible = false;
            }

            isVisible = isVisible ^ true;
            // visibility fits in a byte because View.VISIBLE and View.GONE are small int
            // constants, and setVisibility widens it back to int.
            byte visibility;
            if (isVisible) {
                visibility = View.VISIBLE;
            } else {
                visibility = View.GONE;
            }

            clearBtn.setVisibility(visibility);
        }
    }

    /**
     * Only afterTextChanged does any work; this callback and onTextChanged are left empty.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public ClearButtonWatcher(SearchFriendGroupActivity activity) {
        this.activity = activity;
    }
}
