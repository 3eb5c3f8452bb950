/*
 * Static helper that wraps a Kotlin function in a ViewClickListener and installs it as the view's
 * click listener, so callers pass a lambda and receive the clicked view. A null function throws at
 * registration.
 */
package app.ui.listener;

import android.view.View;

import listener.ViewClickListener;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class ViewClickHelper {
    public static final void setClickListener(View view, final Function1<? super View, Unit> function1) {
        Intrinsics.checkNotNullParameter(function1, "clickListener");
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view2) {
                Intrinsics.checkNotNullParameter(view2, "v");
                function1.invoke(view2);
            }
        });
    }
}
