/*
 * Availability checks for the FCM channel: Google Play services must report status 2, the Firebase
 * messaging class must load, and the manifest check always passes.
 */
package com.netease.nimlib.mixpush.fcm;

import android.content.Context;

import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.mixpush.channel.PushAvailabilityChecker;

/**
 * FCM推送通道可用性检测
 */
public class FCMLocalChecker extends PushAvailabilityChecker {

    public FCMLocalChecker(int pushType) {
        super(pushType);
    }

    @Override
    public boolean isFrameWorkSupport(Context context) {
        // Status 2 covers SUCCESS, SERVICE_VERSION_UPDATE_REQUIRED and SERVICE_UPDATING. The -1
        // returned when there is no context also yields false here.
        return GooglePlayServicesChecker.getAvailability() == 2;
    }

    @Override
    public boolean isManifestConfig(Context context) {
        return true;
    }

    @Override
    public boolean isPushSDKFinder() {
        try {
            Class.forName("com.google.firebase.messaging.FirebaseMessaging");
            Logger2.logPush("fcm push sdk find");
            return true;
        } catch (Throwable e) {
            Logger2.logPush("fcm push sdk not find");
            return false;
        }
    }
}
