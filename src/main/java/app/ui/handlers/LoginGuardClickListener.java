/*
 * Wraps another click listener so that a click first goes through the share permission request for
 * the web-view screen. The wrapped listener and the activity are handed to a
 * ClickWhenVisibleCallback instead of the listener being called directly.
 */
package app.ui.handlers;

import android.view.View;

import app.share.SharePermissionHelper;
import com.netease.uu.activity.WebViewActivity;

public final class LoginGuardClickListener implements View.OnClickListener {

    public final WebViewActivity activity;
    public final View.OnClickListener listener;

    public LoginGuardClickListener(WebViewActivity activity, View.OnClickListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        WebViewActivity.Launcher launcher = WebViewActivity.launcher;

        SharePermissionHelper.requestSharePermission(activity, new ClickWhenVisibleCallback(listener, activity), null);
    }

}
