package com.netease.nimlib.mixpush.hw;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.huawei.hms.push.HmsMessageService;
import com.netease.ps.mixpush.HuaweiPushMessageService;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HWPushServiceTest {
    /** HMS hands a new token to the service the app declares for it (the IM SDK's), which passes it on to the app's Huawei service, where the app's Huawei channel looks for it. */
    @Test
    public void newTokenReachesTheAppsHuaweiService() throws Exception {
        Application context = new SignedInApp("13900005203").activity.getApplication();
        Intent start = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(context.getPackageName());
        String service = context.getPackageManager().resolveService(start, 0).serviceInfo.name;
        assertEquals(HWPushService.class.getName(), service);
        Robolectric.buildService(HWPushService.class, start.putExtra(HmsMessageService.EXTRA_TOKEN, "hms-token")).create().startCommand(0, 1);
        assertEquals("hms-token", HuaweiPushMessageService.lastToken);
    }
}
