/*
 * Opens the share sheet through start2 with one-platform link content and checks what its result
 * callback reports. A missing WeChat gives code 3 with the platform, the id and the not-installed
 * message; a null URL gives code 1 with the parameter-error message.
 */
package com.ps.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.netease.sj.R;
import com.ps.share.model.ShareProContent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import sharedata.ShareError;

@RunWith(RobolectricTestRunner.class)
public class ShareProActivityTest {

    /**
     * One-element arrays let the callback lambda store its arguments, and -1 or null means it
     * never ran; JUnit makes a new instance for each test, so they start fresh.
     */
    private final int[] code = {-1};
    private final ShareError[] error = {null};
    private final String[] message = {null};

    private ShareProActivity openSheet(String type, String url, String... platforms) {
        Application app = RuntimeEnvironment.getApplication();
        ShareProContent content = new ShareProContent();
        content.id = "post-1";
        content.type = type;
        content.url = url;
        content.title = "A post";
        content.summary = "Look at this";
        content.platforms = new ArrayList<>(Arrays.asList(platforms));
        ShareProActivity.start2(app, content, null, (c, e, m) -> {
            code[0] = c;
            error[0] = e;
            message[0] = m;
        }, null, null, false);
        Intent started = shadowOf(app).getNextStartedActivity();
        ActivityController<ShareProActivity> controller = Robolectric.buildActivity(ShareProActivity.class, started).setup();
        // Runs the posted main-thread work, so the sheet has reported before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void wechatShareWithoutWechatReportsNotInstalled() {
        ShareProActivity activity = openSheet("single_platform_share_url", "https://example.com/p/1", "WECHAT_FRIENDS");
        assertEquals(3, code[0]);
        assertEquals("WECHAT_FRIENDS", error[0].platform);
        assertEquals("post-1", error[0].id);
        assertEquals(activity.getString(R.string.share_library_wechat_not_installed), message[0]);
        // The sheet finishes itself after reporting.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linkShareWithoutUrlIsAParamError() {
        ShareProActivity activity = openSheet("single_platform_share_url", null, "WECHAT_FRIENDS");
        // A null url gives code 1, not the not-installed code 3.
        assertEquals(1, code[0]);
        assertEquals(activity.getString(R.string.share_library_param_error), message[0]);
    }
}
