/*
 * Posts the activity's deleteSpanRunnable on the editor's touch view when a finger goes down and
 * removes it when the finger lifts. The runnable therefore runs only if the press lasts at least
 * 800 ms.
 */
package app.ui.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.netease.uu.activity.CommonEditorActivity;
import kotlin.jvm.internal.Intrinsics;

public final class EditorTouchListener implements android.view.View.OnTouchListener {
    public EditorTouchListener(CommonEditorActivity commoneditoractivity) {
        activity = commoneditoractivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionevent, "event");
        // Schedule the runnable on press and cancel it on release
        switch (motionevent.getAction()) {
        // Other actions, such as move or cancel, leave any pending runnable in place.
        default:
            break;

        // 1 is MotionEvent.ACTION_UP.
        case 1:
            view = activity.getEditorTouchView();
            if (view != null) {
                view.removeCallbacks(activity.deleteSpanRunnable);
            }
            break;

        // 0 is MotionEvent.ACTION_DOWN.
        case 0:
            view = activity.getEditorTouchView();
            if (view != null) {
                view.postDelayed(activity.deleteSpanRunnable, 800L);
            }
            break;
        }
        // Returning false leaves the event unconsumed, so the view still gets its normal touch
        // handling.
        return false;
    }

    public final CommonEditorActivity activity;
}
