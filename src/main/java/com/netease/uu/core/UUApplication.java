package com.netease.uu.core;

import android.app.Application;
import android.content.Context;

import init.AppInitializer;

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
        // The start-up configuration runs now if the launch agreement was already accepted, else
        // from the first screen that opens after it was.
        AppInitializer.Holder.INSTANCE.setInitializer(() -> {
            if (!UUCoreConfig.INSTANCE.isNeedConfig()) {
                return false;
            }
            UUCoreConfig.INSTANCE.initInProcess();
            return true;
        });
        AppInitializer.Holder.INSTANCE.ensureInitialized();
    }
}
