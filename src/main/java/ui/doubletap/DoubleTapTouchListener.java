/*
 * Detects a double tap from raw touch events. Each release (ACTION_UP) is copied and kept, and a
 * following press (ACTION_DOWN) within 500 ms and within 100 px of that release fires onDoubleTap.
 * A release that comes within 500 ms of the kept one clears it instead, so the next pair starts
 * fresh.
 */
package ui.doubletap;

import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DoubleTapTouchListener implements View.OnTouchListener {
    @NotNull
    public final Function0<Unit> onDoubleTap;
    @Nullable
    public MotionEvent lastTapEvent;

    public DoubleTapTouchListener(@NotNull Function0<Unit> onDoubleTap) {
        this.onDoubleTap = onDoubleTap;
    }

    @Override
    public final boolean onTouch(View v, @NotNull MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event.getAction() == 0) {
            MotionEvent lastTap = this.lastTapEvent;
            if (lastTap != null) {
                boolean isDoubleTap;
                detect:
                {
                    long timeDiff = event.getEventTime() - lastTap.getEventTime();
                    if (timeDiff <= 500L) {
                        int dx = (int) lastTap.getX() - (int) event.getX();
                        int dy = (int) lastTap.getY() - (int) event.getY();
                        // The squared distance is compared with 10000, which avoids a square root.
                        // For example, dx 60 and dy 70 give 3600 + 4900 = 8500, which counts as a
                        // double tap.
                        if (dx * dx + dy * dy < 10000) {
                            isDoubleTap = true;
                            break detect;
                        }
                    }

                    isDoubleTap = false;
                }

                if (isDoubleTap) {
                    this.onDoubleTap.invoke();
                }
            }
        } else if (event.getAction() == 1) {
            MotionEvent nextTapEvent;
            if (this.lastTapEvent != null) {
                // a release within 500 ms of the stored one ends the pair
                if (event.getEventTime() - this.lastTapEvent.getEventTime() <= 500L) {
                    nextTapEvent = null;
                } else {
                    nextTapEvent = MotionEvent.obtain(event);
                }
            } else {
                nextTapEvent = MotionEvent.obtain(event);
            }
            this.lastTapEvent = nextTapEvent;
        }

        // Returning true marks every event as consumed.
        return true;
    }
}
