// Stand-in for the IM SDK's lookup of the app's own Xiaomi and Meizu receivers (the IM SDK is not
// served): the receiver the app's manifest declares on the SDK's receiver base that no vendor
// broadcast reaches itself, so that the SDK's own receiver (MiPushReceiver, MZPushReceiver) feeds it.
package com.netease.nimlib.mixpush.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.netease.nimlib.sdk.mixpush.MeiZuPushReceiver;
import com.netease.nimlib.sdk.mixpush.MiPushMessageReceiver;

import java.util.HashSet;
import java.util.Set;

public final class MiPushReceiverProvider {
    private MiPushReceiverProvider() {
    }

    public static MiPushMessageReceiver getReceiver(Context context) {
        return find(context, MiPushMessageReceiver.class, "com.xiaomi.mipush.RECEIVE_MESSAGE");
    }

    public static MeiZuPushReceiver getMeiZuPushReceiver(Context context) {
        return find(context, MeiZuPushReceiver.class, "com.meizu.flyme.push.intent.MESSAGE");
    }

    private static <T> T find(Context context, Class<T> base, String vendorAction) {
        PackageManager manager = context.getPackageManager();
        Set<String> reached = new HashSet<>();
        Intent vendor = new Intent(vendorAction).setPackage(context.getPackageName());
        for (ResolveInfo info : manager.queryBroadcastReceivers(vendor, 0)) {
            reached.add(info.activityInfo.name);
        }
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS);
            for (ActivityInfo receiver : info.receivers) {
                Class<?> type = Class.forName(receiver.name);
                if (!reached.contains(receiver.name) && base.isAssignableFrom(type)) {
                    return base.cast(type.getDeclaredConstructor().newInstance());
                }
            }
        } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
            e.printStackTrace();
        }
        return null;
    }
}
