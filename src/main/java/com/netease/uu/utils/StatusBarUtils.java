/*
 * Adjusts status bar, navigation bar and action bar appearance for an activity found from a given
 * Context. Helpers unwrap context wrappers to reach an activity, falling back to AppManager's
 * current activity, then set window flags and system UI visibility bits; the light-icon and
 * transparency helpers do nothing below API 23.
 */
package com.netease.uu.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;

import util.DensityUtils;
import util.SdkVersion;

public class StatusBarUtils {

    /**
     * Fallback in dp, used only when the platform's status_bar_height dimension cannot be found.
     */
    private static final int DEFAULT_STATUS_BAR_HEIGHT = 24;

    /**
     * Unwraps only appcompat ContextThemeWrapper layers; any other context that is not an
     * AppCompatActivity yields null.
     */
    @Nullable
    public static AppCompatActivity getAppCompActivity(@NonNull Context context) {
        if (context instanceof AppCompatActivity) {
            return (AppCompatActivity) context;
        } else if (context instanceof ContextThemeWrapper) {
            return getAppCompActivity(((ContextThemeWrapper) context).getBaseContext());
        }
        return null;
    }

    public static int getStatusBarHeight(@NonNull Context context) {
        int statusBarHeight = DensityUtils.dpToPx(context, DEFAULT_STATUS_BAR_HEIGHT);
        // getIdentifier returns 0 when the dimension does not exist, so the dp fallback is kept in
        // that case.
        int statusBarHeightResId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (statusBarHeightResId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightResId);
        }
        return statusBarHeight;
    }

    /**
     * Animation is disabled so the bar hides at once; the window is then made fullscreen.
     * Non-appcompat contexts return before the fullscreen flag is set.
     */
    @SuppressLint("RestrictedApi")
    public static void hideActionBar(final Context context) {
        AppCompatActivity activity = getAppCompActivity(context);
        if (activity == null)
            return;

        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.hide();
        }

        // scanForActivity is used here because it walks any ContextWrapper and can fall back to
        // the current activity.
        final Activity activity2 = scanForActivity(context);
        if (activity2 == null)
            return;

        activity2.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void hideSystemNavigationBar(Context context) {
        hideSystemNavigationBar(context, false);
    }

    /**
     * Switches only the light-status-bar flag (a light bar with dark icons when lightIcons is true,
     * as for the message, home and community tabs), keeping the decor view's other system UI flags.
     */
    public static void setLightStatusBarIcons(Window window, boolean lightIcons) {
        // The light-status-bar flag only exists from API 23, so older versions are left untouched.
        if (SdkVersion.isAtLeastApi23()) {
            View decorView = window.getDecorView();
            int visibility = decorView.getSystemUiVisibility();
            if (lightIcons) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                visibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(visibility);
        }
    }

    /**
     * Replaces the whole visibility value instead of adding to it, so hide-navigation or immersive
     * bits set earlier are dropped. Example: lightMode true, transparent false gives LAYOUT_STABLE
     * plus LIGHT_STATUS_BAR only.
     */
    public static void setStatusBarLightMode(Window window, boolean lightMode, boolean transparent) {
        if (SdkVersion.isAtLeastApi23()) {
            int visibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            if (transparent) {
                visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            }
            View decorView = window.getDecorView();
            if (lightMode) {
                visibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            decorView.setSystemUiVisibility(visibility);
        }
    }

    /** Dark status bar icons when lightMode, over a layout drawn under the status bar. */
    public static void setLightStatusBar(Window window, boolean lightMode) {
        setStatusBarLightMode(window, lightMode, true);
    }

    /**
     * A null context returns AppManager's current activity, or null when there is none; wrappers
     * are unwrapped one base context at a time.
     */
    public static Activity scanForActivity(Context context) {
        if (context == null && AppManager.getInstance().currentActivity() == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        } else {
            return AppManager.getInstance().currentActivity();
        }
    }

    public static void setTransparent(@NonNull Activity activity) {
        // The translucent flag must be cleared for setStatusBarColor to take effect.
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        int visibility;

        // Flags are added to the existing value, so navigation or light-icon bits already set are
        // kept while layout extends under the status bar.
        visibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        visibility |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        activity.getWindow().getDecorView().setSystemUiVisibility(visibility);

        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTransparentStatusBar(@NonNull Activity activity) {
        setTransparent(activity);
    }

    /**
     * Mirror of hideActionBar: only an AppCompatActivity context gets the bar shown and the
     * fullscreen flag cleared.
     */
    @SuppressLint("RestrictedApi")
    public static void showActionBar(final Context context) {
        AppCompatActivity activity = getAppCompActivity(context);
        if (activity == null)
            return;

        final ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setShowHideAnimationEnabled(false);
            actionBar.show();
        }

        final Activity activity2 = scanForActivity(context);
        if (activity2 == null)
            return;

        activity2.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showSystemNavigationBar(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null)
            return;
        int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();

        // OR-ing a bit in leaves the value unchanged only when the bit is already set, so this
        // tests for immersive sticky mode.
        boolean immersiveSticky = (uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                == uiOptions;

        // Only undoes the bits hideSystemNavigationBar sets; without the sticky flag the bars are
        // left as they are.
        if (immersiveSticky) {
            uiOptions = uiOptions
                    & (~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
                    & (~View.SYSTEM_UI_FLAG_FULLSCREEN)
                    & (~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }
    }

    public static void hideSystemNavigationBar(Context context, boolean force) {
        Activity activity = scanForActivity(context);
        if (activity == null)
            return;

        int uiOptions = activity.getWindow().getDecorView().getSystemUiVisibility();

        boolean immersiveSticky = (uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
                == uiOptions;

        // When sticky mode is already on, the bits are reapplied only if force is true.
        if (!immersiveSticky || force) {
            uiOptions = uiOptions
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

            activity.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
        }

    }

    /**
     * A white status bar with dark icons, for screens drawn on a white background such as the vote
     * editor.
     */
    public static void setup(@NonNull Activity activity) {
        // Clearing translucency lets the white color show; light mode without transparency keeps
        // content laid out below the status bar.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().setStatusBarColor(Color.WHITE);
        setStatusBarLightMode(activity.getWindow(), true, false);
    }

}
