/*
 * Tracks open activities in one stack, filled by pushActivity and emptied by popActivity, with the
 * newest on top. Lookups and bulk finishing work over that stack. The class also owns a
 * completed-download receiver, registered in onCreate and removed in onDestroy, which opens a
 * downloaded APK or otherwise shows the system downloads list. Helpers resolve a package name from
 * .apk or .apks files and look for VPN-bound services.
 */
package com.netease.uu.utils;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.netease.ps.framework.utils.IntentUtils;
import com.netease.uu.core.UUActivity;
import com.netease.uu.logger.FeedbackLogger;

import java.io.File;
import java.util.Iterator;
import java.util.Stack;
import java.util.regex.Pattern;

public class AppManager {

    private static AppManager sInstance;

    /**
     * Creates the instance on first use, checking again under the class lock so that racing first
     * callers don't each build one.
     */
    public static AppManager getInstance() {

        if (sInstance == null) {
            synchronized (AppManager.class) {
                if (sInstance == null) {
                    sInstance = new AppManager();
                }
            }
        }

        return sInstance;
    }

    /**
     * Returns true at the first component whose service is guarded by BIND_VPN_SERVICE. Components
     * that aren't installed are skipped, and null or no arguments give false. Each check and each
     * match is logged under the BOOST tag.
     */
    private static boolean isVpnService(@Nullable final ComponentName... componentNames) {
        if (componentNames != null) {
            final PackageManager packageManager = ContextUtilsKt.getPackageManager();
            for (ComponentName componentName : componentNames) {
                FeedbackLogger.getInstance().info("BOOST", "检测是否存在内置加速服务：" + componentName.toShortString());
                try {
                    ServiceInfo serviceInfo = packageManager.getServiceInfo(componentName,
                            PackageManager.GET_META_DATA);
                    if (Manifest.permission.BIND_VPN_SERVICE.equals(serviceInfo.permission)) {
                        FeedbackLogger.getInstance().info("BOOST", "发现内置加速服务：" + componentName.toShortString());
                        return true;
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }
        return false;
    }

    private final PackageManager mPm;
    private final Stack<Activity> mActivityStack;

    private AppManager() {
        mActivityStack = new Stack<>();
        mPm = ContextUtilsKt.getPackageManager();
    }

    /**
     * Counts stack entries that are UUActivity instances tagged MainActivity; other activity types
     * are never counted.
     */
    public int calcMainActivityCount() {
        int count = 0;
        for (Activity activity : mActivityStack) {
            if (activity instanceof UUActivity
                    && "MainActivity".equals(((UUActivity) activity).getTagName())) {
                ++count;
            }
        }
        return count;
    }

    /**
     * Returns the top of the stack even when that activity is finishing or destroyed; use
     * getActiveActivity to skip those.
     */
    @Nullable
    public Activity currentActivity() {
        if (!mActivityStack.isEmpty()) {
            return mActivityStack.lastElement();
        }
        return null;
    }

    /**
     * Empties the stack through the iterator, finishing each activity not already finishing.
     * Removing through the iterator keeps the loop from failing on a modified collection.
     */
    public void finishAllActivity() {
        if (!mActivityStack.isEmpty()) {
            Iterator iterator = mActivityStack.iterator();
            while (iterator.hasNext()) {
                Activity activity = (Activity) iterator.next();
                iterator.remove();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * Pops from the top until one entry remains and finishes each popped activity, so only the
     * oldest survives; for example [A, B, C] finishes C, then B, and leaves [A]. Stacks of fewer
     * than two entries are left untouched.
     */
    public void finishMiddleActivity() {
        if (!mActivityStack.isEmpty()) {
            int size = mActivityStack.size();
            if (size < 2) {
                return;
            }
            while (size > 1) {
                Activity activity = mActivityStack.pop();
                if (!activity.isFinishing()) {
                    activity.finish();
                }
                --size;
            }
        }
    }

    /**
     * Walks from the newest entry down and returns the first activity that is neither destroyed
     * nor finishing, or null if none qualifies.
     */
    @Nullable
    public Activity getActiveActivity() {
        if (!mActivityStack.isEmpty()) {
            for (int i = mActivityStack.size() - 1; i >= 0; --i) {
                Activity activity = mActivityStack.elementAt(i);
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Same top-down walk as getActiveActivity, but only UUActivity entries tagged MainActivity are
     * considered.
     */
    @Nullable
    public Activity getActiveMainActivity() {
        if (!mActivityStack.isEmpty()) {
            for (int i = mActivityStack.size() - 1; i >= 0; --i) {
                Activity activity = mActivityStack.elementAt(i);
                if (!(activity instanceof UUActivity
                        && "MainActivity".equals(((UUActivity) activity).getTagName()))) {
                    continue;
                }
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * Returns the live stack, not a copy, so changes made by callers alter what this class tracks.
     */
    public Stack<Activity> getActivityStack() {
        return mActivityStack;
    }

    /**
     * For .apk files the package name is read from the archive itself. For .apks it is the file
     * name minus its five-character extension, so com.example.game.apks gives com.example.game.
     * Other names, missing files or a missing PackageManager give null, and the suffix check is
     * case-sensitive.
     */
    @Nullable
    public String getPackageName(File file) {
        if (file == null || !file.exists() || mPm == null) {
            return null;
        }
        final String name = file.getName();
        if (name.endsWith(".apk")) {
            PackageInfo info =
                    mPm.getPackageArchiveInfo(file.getAbsolutePath(), 0);
            if (info != null) {
                return info.packageName;
            }
        } else if (name.endsWith(".apks")) {
            return name.substring(0, name.length() - 5);
        }
        return null;
    }

    private final BroadcastReceiver mDownloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }
            String action = intent.getAction();
            if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                if (dm == null) {
                    return;
                }

                // A missing download id defaults to 0, which the lookups below then use as is.
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                try {
                    Uri uri = dm.getUriForDownloadedFile(downloadId);
                    String mimeType = dm.getMimeTypeForDownloadedFile(downloadId);
                    // An APK goes to AppUtils.openApkFile. Only a successful open ends handling
                    // here; otherwise control falls through to the checks below.
                    if (uri != null && "application/vnd.android.package-archive".equals(mimeType)) {
                        boolean result = AppUtils.openApkFile(context, uri);
                        if (result) {
                            return;
                        }
                    }
                    // A proxy auto-config file from the downloads provider is dropped silently.
                    // Any other completed download opens the system downloads list, and NEW_TASK
                    // is needed because a receiver's context is not an activity.
                    if (uri != null
                            && Pattern.compile("content://downloads/all_downloads/[0-9]*").matcher(uri.toString()).find()
                            && "application/x-ns-proxy-autoconfig".equals(mimeType)) {
                        return;
                    }
                    Intent i = new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    IntentUtils.safeStartActivity(context, i);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Registers only the download receiver; each call must be paired with onDestroy, which
     * unregisters it.
     */
    public void onCreate(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        filter.addDataScheme("package");
        IntentFilter downloadFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(mDownloadReceiver, downloadFilter);
    }

    public void onDestroy(Context context) {
        FeedbackLogger.getInstance().info("UI", "深井关闭");
        try {
            // Unregistering a receiver that isn't registered throws IllegalArgumentException.
            // Ignoring it lets onDestroy run even without a prior onCreate.
            context.unregisterReceiver(mDownloadReceiver);
        } catch (IllegalArgumentException e) {
            // Ignored.
        }
    }

    /**
     * Removes the activity wherever it sits in the stack, not just at the top; an activity that
     * isn't present is ignored.
     */
    public void popActivity(Activity activity) {
        mActivityStack.remove(activity);
    }

    /**
     * Skips activities already present, so each activity appears at most once and keeps its first
     * position.
     */
    public void pushActivity(Activity activity) {
        if (!mActivityStack.contains(activity)) {
            mActivityStack.add(activity);
        }
    }
}
