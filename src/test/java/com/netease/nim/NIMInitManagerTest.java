/*
 * Initialises the IM SDK on the test application, switches NIMInitManager on and logs in. It then
 * sends a cloud broadcast through LocalIm and checks that the latest toast shows the fixed prefix
 * followed by the broadcast text.
 */
package com.netease.nim;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.LocalIm;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NIMInitManagerTest {

    @Test
    public void theServicesBroadcastIsToastedToTheSignedInUser() {
        Application app = RuntimeEnvironment.getApplication();
        NimCache.setContext(app);
        NIMClient.init(app, null, new SDKOptions());
        // The manager is switched on with true before the broadcast and off with false at the end,
        // because its singleton outlives this test.
        NIMInitManager.getInstance().init(true);
        // A failed login throws AssertionError from the callback instead of letting the broadcast
        // go to no one.
        NimUIKit.login(new LoginInfo("dave6", "dave6-token"), new RequestCallback<LoginInfo>() {
            @Override public void onSuccess(LoginInfo param) { }
            @Override public void onFailed(int code) { throw new AssertionError(code); }
            @Override public void onException(Throwable exception) { throw new AssertionError(exception); }
        });

        LocalIm.cloudBroadcast("service", "maintenance tonight");

        // The expected text is the fixed prefix plus the content passed to cloudBroadcast, so
        // changing either side breaks the match.
        assertEquals("收到全员广播 ：maintenance tonight", ShadowToast.getTextOfLatestToast());
        NIMInitManager.getInstance().init(false);
        NimUIKit.logout();
    }
}
