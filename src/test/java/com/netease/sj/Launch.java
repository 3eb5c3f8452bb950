package com.netease.sj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import app.host.ApiBaseOverride;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ApiServer;

/**
 * Starts the app under Robolectric the way Android would and shows what it shows. Not a test (its
 * name does not end in Test); run it with the README's start command. System properties:
 * launch (an activity class or an intent URI; default: the launcher), launch.seconds (how long the
 * main looper runs; default 5), launch.server (true: the API stand-in is started on a free port and
 * the app pointed at it), launch.click (the id name of a view to tap once it shows, in the dialog
 * shown or the activity, e.g. positive for the first start's agreement).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
    @Test
    public void launch() throws Exception {
        if (Boolean.getBoolean("launch.server")) {
            System.setProperty(ApiBaseOverride.PROPERTY, ApiServer.startOnFreePort().baseUrl());
        }
        Context context = RuntimeEnvironment.getApplication();
        String target = System.getProperty("launch", "");
        long millis = (long) (Double.parseDouble(System.getProperty("launch.seconds", "5")) * 1000);
        Intent intent;
        if (target.isEmpty()) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        } else if (target.contains(":")) {
            intent = Intent.parseUri(target, Intent.URI_INTENT_SCHEME);
        } else {
            intent = new Intent().setClassName(context, target);
        }
        Activity activity = start(context, intent);
        String click = System.getProperty("launch.click", "");
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (!click.isEmpty()) {
                int id = context.getResources().getIdentifier(click, "id", context.getPackageName());
                Dialog dialog = ShadowDialog.getLatestDialog();
                View tapped = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : activity.findViewById(id);
                if (tapped != null && tapped.isShown()) {
                    tapped.performClick();
                    click = "";
                }
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = start(context, next);
            }
        }
        System.out.println("Activity shown: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts:" + texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            StringBuilder dialogTexts = new StringBuilder();
            collectTexts(dialog.getWindow().getDecorView(), dialogTexts);
            System.out.println("Dialog shown: " + dialog.getClass().getName() + dialogTexts);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Context context, Intent intent) throws Exception {
        if (intent.getComponent() == null) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                throw new IllegalArgumentException("No activity handles " + intent);
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Endless animations would keep an unpaused Choreographer busy for ever; frames follow the clock.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append("\n  ").append(text);
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
