/*
 * Base for each vendor push service, fixing its platform code at construction and declaring the
 * support check, enable and disable.
 */
package com.netease.nim.mixpush;

import android.app.Activity;
import android.content.Context;

/**
 * 第三方推送服务，负责定义如何启用推送服务。
 */
public abstract class AbstractPush {

    private final int platform;

    public abstract boolean shouldUsePush(Context context);

    public abstract void enablePush(Activity activity);

    public abstract void disablePush(Context context);

    /**
     * Does nothing here; vendor subclasses override it to turn on their SDK logging.
     */
    public void enableLog(Context context) {

    }

    public AbstractPush(int platform) {
        this.platform = platform;
    }

    public int getPlatform() {
        return platform;
    }
}
