/*
 * Base activity that the app's screens extend. It tracks whether the screen is resumed and how
 * long it has existed since it was first created, keeping that time across recreation through the
 * saved state. Every touch event goes to the registered listeners before normal dispatch. An inner
 * receiver is registered on the EventBus only between onResume and onPause, so upgrade-failure
 * dialogs, login changes and network changes reach a screen only while it is in front. Each create
 * and resume re-runs app initialisation, and each resume also matches the push settings to the
 * notification permission.
 */
package com.netease.uu.core;

import android.os.Bundle;
import android.os.Debug;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.callback.TouchListener;

import com.netease.ps.framework.core.BaseActivity;
import com.netease.sj.R;
import com.netease.uu.activity.AppUpdateActivity;
import com.netease.uu.dialog.UUAlertDialog;

import crash.CrashReporter;

import app.event.CheckVersionEvent;
import app.event.LoginStateChangedEvent;
import app.event.MutableFlagEvent;

import com.netease.sj.BuildConfig;

import init.AppInitializer;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import listener.ViewClickListener;
import network.RequestDispatcher;

import org.greenrobot.eventbus.ThreadMode;

import app.image.AppPrefs;
import app.image.PushPermissionHelper;

import app.push2.PushHelper;

public abstract class UUActivity extends BaseActivity {
    /**
     * Set to true as the last step of onResume and to false as the first step of onPause.
     */
    public boolean activityResumed = false;
    /**
     * Holds the elapsedRealtime of the first creation. -1 means unknown, for example after a
     * restore from a bundle that lacks the key.
     */
    public long createdTime = -1;
    /**
     * Listeners are called in the order they were registered. Registering the same listener twice
     * makes it run twice, and one unregister removes only one of the copies.
     */
    public final ArrayList<TouchListener> touchListeners = new ArrayList<>();
    public final Object eventReceiver = new EventReceiver();

    /** Public, as EventBus calls its methods by reflection (an anonymous class's are not accessible). */
    public class EventReceiver {
        @Subscribe(threadMode = ThreadMode.MAIN)
        @CallSuper
        public void onAppUpgradeFailedResult(final CheckVersionEvent checkVersionEvent) {
            // For a forced update, the dialog cannot be dismissed and its only button relaunches
            // the update screen. When the current screen is the update screen, it is finished
            // first, so the new one replaces it instead of stacking on it.
            if (checkVersionEvent.checkVersionResult.forceUpdate) {
                UUAlertDialog uUAlertDialog = new UUAlertDialog(UUActivity.this.getActivity());
                uUAlertDialog.setMessage(R.string.app_force_upgrade_failed_dialog);
                uUAlertDialog.setNegativeButton(R.string.download_again, new ViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        if (UUActivity.this.getActivity() instanceof AppUpdateActivity) {
                            UUActivity.this.finish();
                        }
                        AppUpdateActivity.start(UUActivity.this.getActivity(), checkVersionEvent.checkVersionResult);
                    }
                });
                uUAlertDialog.setCancelable(false);
                uUAlertDialog.setCanceledOnTouchOutside(false);
                uUAlertDialog.show();
                return;
            }
            // For an optional update, the dialog can be dismissed: one button retries the download
            // and the other only closes the dialog.
            UUAlertDialog uUAlertDialog2 = new UUAlertDialog(UUActivity.this.getActivity());
            uUAlertDialog2.setMessage(R.string.app_normal_upgrade_failed_dialog);
            uUAlertDialog2.setNegativeButton(R.string.download_again, new ViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    AppUpdateActivity.start(UUActivity.this.getActivity(), checkVersionEvent.checkVersionResult);
                }
            });
            uUAlertDialog2.setPositiveButton(R.string.cancel, null);
            uUAlertDialog2.show();
        }

        /**
         * With no thread mode this runs on the posting thread, so overrides of
         * onLoginStateChangedEvent must not assume they are on the main thread.
         */
        @Subscribe
        public void onLoginStateChangedEvent(LoginStateChangedEvent loginStateChangedEvent) {
            UUActivity.this.onLoginStateChangedEvent(loginStateChangedEvent);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onNetworkStateChanged(MutableFlagEvent mutableFlagEvent) {
            UUActivity.this.onNetworkStateChanged2(mutableFlagEvent);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Listeners only observe the event: it is always passed on to normal dispatch afterwards,
        // whatever they do.
        Iterator<TouchListener> it = this.touchListeners.iterator();
        while (it.hasNext()) {
            it.next().onTouchEvent(motionEvent);
        }
        motionEvent.getFlags();
        return super.dispatchTouchEvent(motionEvent);
    }

    public long getStayDuration() {
        // For example, a screen created at 10000 ms and checked at 25000 ms has stayed 15000 ms.
        // The result is -1 whenever the creation time is unknown.
        if (this.createdTime == -1) {
            return -1L;
        }
        return SystemClock.elapsedRealtime() - this.createdTime;
    }

    public String getTagName() {
        return getClass().getSimpleName();
    }

    public boolean isActivityResumed() {
        return this.activityResumed;
    }

    @Override
    public void onBackPressed() {
        // A back press that throws a NullPointerException or an IllegalStateException is printed
        // and swallowed, so the activity does not crash.
        try {
            super.onBackPressed();
        } catch (NullPointerException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Outside debug builds, kill the process when a debugger is attached or the app is debuggable
        if (!BuildConfig.BUILD_TYPE.equals("debug") && (Debug.isDebuggerConnected() || (getApplicationInfo().flags & 2) != 0)) {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // A fresh creation stamps the current time. A recreated activity keeps its first stamp
        // from onSaveInstanceState, so the stay duration spans recreations.
        if (bundle == null) {
            this.createdTime = SystemClock.elapsedRealtime();
        } else {
            this.createdTime = bundle.getLong("created_time", -1L);
        }
        try {
            Object companion = AppInitializer.Companion;
            // A failure here is reported but does not stop the screen from opening. onResume
            // repeats the same call.
            AppInitializer.Holder.INSTANCE.ensureInitialized();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0.0f);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar's home button acts like the back button.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onLoginStateChangedEvent(LoginStateChangedEvent loginStateChangedEvent) {
    }

    public void onNetworkStateChanged2(MutableFlagEvent mutableFlagEvent) {
    }

    @Override
    public void onPause() {
        this.activityResumed = false;
        try {
            // Events posted while the screen is paused are not delivered to it. Any bus error is
            // ignored, so pausing never fails because of it.
            EventBus.getDefault().unregister(this.eventReceiver);
        } catch (RuntimeException unused) {
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            EventBus.getDefault().register(this.eventReceiver);
        } catch (RuntimeException unused) {
        }
        // Only when push is enabled: if all push is on, the push service is not yet marked enabled
        // and notifications are allowed, push is enabled now. Otherwise, if the system blocks
        // notifications, the all-push setting is turned off to match.
        if (AppPrefs.isPushEnabled()) {
            if (AppPrefs.isAllPushEnabled() && !AppPrefs.getPrefs().getBoolean("unipush_enabled", false) && PushHelper.isNotificationEnabled(getActivity())) {
                PushPermissionHelper.enablePush(getActivity(), true, null);
            } else if (!PushHelper.isNotificationEnabled(getActivity())) {
                AppPrefs.setAllPushEnabled(false);
            }
        }
        try {
            Object companion = AppInitializer.Companion;
            AppInitializer.Holder.INSTANCE.ensureInitialized();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
        }
        // Set last, so isActivityResumed stays false until registration, push sync and
        // initialisation have run.
        this.activityResumed = true;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Read back in onCreate, so a recreated screen keeps its first creation time.
        bundle.putLong("created_time", this.createdTime);
    }

    /** Sends an API request of this screen through the app's request queue. */
    public <T> void addRequest(com.android.volley.Request<T> request) {
        RequestDispatcher.getInstance(this).add(request);
    }

    /**
     * A listener stays referenced until unRegisterTouchListener removes it.
     */
    public void registerTouchListener(TouchListener touchListener) {
        this.touchListeners.add(touchListener);
    }

    public void unRegisterTouchListener(TouchListener touchListener) {
        this.touchListeners.remove(touchListener);
    }
}
