package app.click;

import app.imaging.CommonHelper;

import android.os.SystemClock;
import android.view.View;

import com.netease.uu.widget.UUToast;

import fb.w_2;
import fb.x_2;

public final class ContinuousClickListener implements View.OnClickListener {
    public final x_2 lastClickTime;
    public final w_2 clickCount;
    public ContinuousClickListener(x_2 lastClickTime, w_2 clickCount) {
        this.lastClickTime = lastClickTime;
        this.clickCount = clickCount;
    }
    @Override
    public final void onClick(View v) {
        long currentTime = SystemClock.elapsedRealtime();
        // The third tap, each within 500 ms of the previous one, shows the channel
        if (currentTime - lastClickTime.a < 500) {
            if (clickCount.a >= 2) {
                // Zeroing the time makes the next tap start a new count.
                clickCount.a = 0;
                lastClickTime.a = 0;
                UUToast.display("Channel: " + CommonHelper.CHANNEL);
            } else {
                clickCount.a ++;
                lastClickTime.a = currentTime;
            }
        } else {
            // A slow tap restarts the count at one because it counts as the first tap itself.
            clickCount.a = 1;
            lastClickTime.a = currentTime;
        }
    }
}
