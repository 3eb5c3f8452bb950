/*
 * Debounces clicks: onClick compares SystemClock.elapsedRealtime with the last accepted click and
 * calls the subclass's onViewClick only when at least mInterval ms (800 by default) have passed,
 * so for example clicks at 1000 and 1500 ms run the handler once.
 */
package com.netease.ps.framework.view;

import android.os.SystemClock;
import android.view.View;

import com.netease.ps.framework.utils.DebugUtils;

/**
 * 按钮点击抽象类，可通过设置间隔时间防止频繁操作。
 */
public abstract class OnViewClickListener implements View.OnClickListener {

    private static final long INTERVAL = 800L;

    private long lastClickTime = 0;

    private long mInterval = INTERVAL;

    public OnViewClickListener(int interval) {
        super();
        mInterval = interval;
    }

    public OnViewClickListener() {
        super();
    }

    @Override
    public void onClick(View v) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        if (elapsedRealtime - lastClickTime < mInterval) {
            DebugUtils.log("离上次点击不超过" + mInterval + "毫秒，跳过本地点击");
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
