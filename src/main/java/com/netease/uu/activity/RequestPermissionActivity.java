package com.netease.uu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A see-through screen that asks the system for the permissions it is started with and reports
 * back to the waiting callback: the event codes of PermissionUtil.EventType (3 system dialog shown,
 * 4 granted, 5 denied, 6 denied for good) and then every permission with its result. A permission
 * denied for good is remembered in "permission_prefs", so the in-app rationale is not shown again.
 */
public class RequestPermissionActivity extends Activity {
    public static final String EXTRA_PERMISSIONS = "permissions";

    /** Told how a request went; dangerPermission names the permission an event is about, if one. */
    public interface PermissionResultCallback {
        void onRequestResult(Map<String, Integer> permissionsWithResult);

        void onRequestState(int state, @Nullable String dangerPermission);
    }

    /** The callback of the request under way; one request runs at a time. */
    public static PermissionResultCallback pendingCallback;

    public static void requestPermissions(Context context, String[] permissions, PermissionResultCallback callback) {
        pendingCallback = callback;
        Intent intent = new Intent(context, RequestPermissionActivity.class).putExtra(EXTRA_PERMISSIONS, permissions);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.length == 0) {
            finish();
            return;
        }
        if (pendingCallback != null) {
            pendingCallback.onRequestState(3, null);
        }
        requestPermissions(permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions.length == 0) {
            return;
        }
        PermissionResultCallback callback = pendingCallback;
        pendingCallback = null;
        Map<String, Integer> results = new LinkedHashMap<>();
        boolean allGranted = true;
        for (int i = 0; i < permissions.length; i++) {
            int result = i < grantResults.length ? grantResults[i] : PackageManager.PERMISSION_DENIED;
            results.put(permissions[i], result);
            if (result == PackageManager.PERMISSION_GRANTED) {
                continue;
            }
            allGranted = false;
            boolean forGood = !shouldShowRequestPermissionRationale(permissions[i]);
            if (forGood) {
                getSharedPreferences("permission_prefs", MODE_PRIVATE).edit().putBoolean(permissions[i], true).apply();
            }
            if (callback != null) {
                callback.onRequestState(forGood ? 6 : 5, permissions[i]);
            }
        }
        if (callback != null) {
            if (allGranted) {
                callback.onRequestState(4, null);
            }
            callback.onRequestResult(results);
        }
        finish();
    }
}
