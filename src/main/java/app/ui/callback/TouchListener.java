/*
 * Callback that receives each forwarded MotionEvent.
 */
package app.ui.callback;

import android.view.MotionEvent;

public interface TouchListener {
    void onTouchEvent(MotionEvent event);
}
