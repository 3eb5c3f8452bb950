/*
 * Exposes a non-null ViewGroup layout and a setter whose return type is NestedScrollHost.
 */
package ui.scroll;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface NestedScrollHost {
    @NonNull
    ViewGroup getLayout();

    NestedScrollHost setEnableNestedScroll(boolean enable);
}
