/*
 * Checks whether a given Service class appears among the services that ActivityManager reports as
 * running, by matching fully qualified class names.
 */
package com.netease.ps.framework.utils;

import android.app.ActivityManager;
import android.app.Service;
import android.content.Context;

public class ServiceUtils {
    public static boolean isServiceRunning(Context context, Class<? extends Service> service) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean bRunning = false;

        // Integer.MAX_VALUE asks for as many running services as the system will return; the first
        // name match ends the scan.
        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (runningServiceInfo.service.getClassName().equals(service.getName())) {
                bRunning = true;
                break;
            }
        }

        return bRunning;
    }
}
