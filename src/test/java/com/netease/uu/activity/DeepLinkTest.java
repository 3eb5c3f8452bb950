/*
 * Checks that three kinds of intent, each resolved through the package manager, land on the scheme
 * activity, and that this activity forwards each one to the right screen. The helper open resolves
 * an intent and asserts that the resolver chose the scheme activity. It then builds that activity
 * on the resolved component, waits until it starts something and returns that started intent. The
 * push case adds one step: the notification's content intent is fired first, and the activity it
 * starts is then fed through the same helper.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.netease.sj.activity.MainActivity;
import com.netease.uu.SignedInApp;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.MiPushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    /** A link from a browser, the app's own scheme action and a push's plain link resolve, as Android does, to the scheme screen, which opens their page. */
    @Test
    public void linksReachTheirScreens() throws Exception {
        SignedInApp app = new SignedInApp("13900005001");
        Application context = app.activity.getApplication();
        String page = app.server.baseUrl() + "/help";
        // With URI_INTENT_SCHEME, a link that is not an intent: URI becomes a VIEW intent on that
        // data; the page URL is encoded so its colon and slashes stay inside the url query
        // parameter.
        Intent web = open(context, Intent.parseUri("uu-community://webview?title=Help&url=" + Uri.encode(page), Intent.URI_INTENT_SCHEME));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        // This intent has no data URI, so it must resolve by its action and the default category
        // alone, with the link carried in the uri extra.
        Intent own = new Intent("com.netease.uu.scheme").addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("uri", "uu-community://open_my_collection?tab=post");
        assertEquals(CollectionActivity.class.getName(), open(context, own).getComponent().getClassName());

        MiPushMessage message = new MiPushMessage();
        message.setTitle("Notice");
        message.getExtra().put("intent_uri", "uu-mobile://my");
        MiPushService.notify(context, message);
        // get(0) relies on this being the only notification posted in the test.
        Notification shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().get(0);
        shown.contentIntent.send();
        // getNextStartedActivity reads and also removes the intent the pending intent started, so
        // later checks do not see it again.
        Intent main = open(context, shadowOf(context).getNextStartedActivity());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(true, main.getBooleanExtra("my", false));
    }

    /** Starts the activity Android resolves the intent to (the scheme screen) and returns the intent it starts. */
    private static Intent open(Context context, Intent intent) throws InterruptedException {
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        assertEquals(UUSchemeActivity.class.getName(), info.activityInfo.name);
        // setClassName pins the intent to the resolved class, so Robolectric builds the activity
        // Android would start; setup runs it through create, start and resume.
        UUSchemeActivity scheme = Robolectric.buildActivity(UUSchemeActivity.class, intent.setClassName(context, info.activityInfo.name)).setup().get();
        // This uses peek rather than get, so the started intent stays queued for the return line
        // to take.
        SignedInApp.await(() -> shadowOf(scheme).peekNextStartedActivity() != null);
        return shadowOf(scheme).getNextStartedActivity();
    }
}
