/*
 * Watches for a run of quick taps on a view and, on the third tap in a row, shows the build
 * channel in a toast. The last tap time and the tap count live in Ref holders passed in by the
 * caller, so this state lasts beyond each click and is visible to any other code that holds the
 * same refs.
 */
package app.click;

import com.netease.sj.BuildConfig;

import android.os.SystemClock;
import android.view.View;

import com.netease.uu.widget.UUToast;

import kotlin.jvm.internal.Ref;

public final class ContinuousClickListener implements View.OnClickListener {
    public final Ref.LongRef lastClickTime;
    public final Ref.IntRef clickCount;
    public ContinuousClickListener(Ref.LongRef lastClickTime, Ref.IntRef clickCount) {
        this.lastClickTime = lastClickTime;
        this.clickCount = clickCount;
    }
    @Override
    public final void onClick(View v) {
        // elapsedRealtime never goes backwards and ignores wall-clock changes, so the interval
        // check cannot be thrown off by a clock adjustment.
        long currentTime = SystemClock.elapsedRealtime();
        // The third tap, each within 500 ms of the previous one, shows the channel
        if (currentTime - lastClickTime.element < 500) {
            // A count of 2 means two quick taps already happened: with taps at 0, 300 and 600 ms,
            // the first starts a run with count 1, the second raises it to 2 and the third lands
            // here.
            if (clickCount.element >= 2) {
                clickCount.element = 0;
                // Zeroing the stored time puts the next tap outside the 500 ms window, so a fourth
                // quick tap starts a new run instead of showing the channel again.
                lastClickTime.element = 0;
                UUToast.display("Channel: " + BuildConfig.CHANNEL);
            } else {
                clickCount.element ++;
                lastClickTime.element = currentTime;
            }
        } else {
            // A slow tap, or the first tap ever, starts a new run and counts itself as tap one.
            clickCount.element = 1;
            lastClickTime.element = currentTime;
        }
    }
}
