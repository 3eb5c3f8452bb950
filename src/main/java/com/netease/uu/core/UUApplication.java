package com.netease.uu.core;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application. Callers reach the application context through getAppContext(); the
 * start-up work is UUCoreConfig's.
 */
public class UUApplication extends Application {
    private static UUApplication instance;

    public static Context getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UUCoreConfig.INSTANCE.initInProcess();
    }
}
