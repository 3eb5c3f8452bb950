/*
 * Click listener that calls the editor activity's onSendClicked with true. The view argument must
 * be non-null, or the Kotlin check throws.
 */
package app.ui.handlers;

import android.annotation.SuppressLint;
import android.view.View;

import listener.ViewClickListener;
import com.netease.uu.activity.CommonEditorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditorMediaClickListener extends ViewClickListener {
    public EditorMediaClickListener(CommonEditorActivity commoneditoractivity) {
        activity = commoneditoractivity;
    }

    @Override
    @SuppressLint("MissingPermission")
    public final void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        activity.onSendClicked(true);
    }

    public final CommonEditorActivity activity;
}
