package com.netease.ps.mixpush;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

/**
 * Receives the HMS push token when the Huawei push service hands it over by message rather than
 * by the token call. The last token is kept in {@link #a}, where HuaweiTokenFetcher polls for it.
 */
public class HuaweiPushMessageService extends Service {
    @Nullable
    public static volatile String a;

    public void onNewToken(String token) {
        a = token;
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}
