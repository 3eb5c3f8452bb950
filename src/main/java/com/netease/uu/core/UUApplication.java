package com.netease.uu.core;

import android.app.Application;
import android.content.Context;

import com.netease.sj.BuildConfig;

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
        // The shared code reads the build's values through UUBuildConfig.
        UUBuildConfig.CHANNEL = BuildConfig.CHANNEL;
        UUBuildConfig.APPLICATION_NAME = BuildConfig.APPLICATION_NAME;
        UUBuildConfig.BUILD_TYPE = BuildConfig.BUILD_TYPE;
        UUBuildConfig.VERSION_NAME = BuildConfig.VERSION_NAME;
        UUBuildConfig.VERSION_CODE = BuildConfig.VERSION_CODE;
        UUBuildConfig.APPLICATION_ID = BuildConfig.APPLICATION_ID;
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
