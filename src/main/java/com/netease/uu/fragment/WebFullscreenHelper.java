/*
 * Acts as the WebView window host for a WebViewFragment. A request for a new window launches a
 * fresh WebViewActivity, closing a window finishes the host activity, and fullscreen custom views
 * are laid over the activity's decor view. onShowCustomView saves the requested orientation and
 * the callback, and onHideCustomView later restores the orientation and invokes the callback, so
 * the two calls must pair up.
 */
package com.netease.uu.fragment;

import android.content.pm.ActivityInfo;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.netease.uu.activity.WebViewActivity;

import app.social.ui.BlankWebActivityConfig;
import app.ui.handlers.CommentRefreshCallback;
import webview.WebViewManager;

/**
 * New windows of a page open in a new web screen (handed the window's transport); fullscreen
 * video covers the window in landscape until the page leaves fullscreen.
 */
public final class WebFullscreenHelper implements WebViewManager.WindowHost {
    public final WebViewFragment fragment;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public View customView;
    /**
     * Requested orientation saved on entering fullscreen; 0 until then.
     */
    public int orientation;

    public WebFullscreenHelper(final WebViewFragment fragment) {
        this.fragment = fragment;
        orientation = 0;
    }

    @Override
    public boolean onCreateWindow(WebView view, Message resultMsg) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return false;
        }
        // The message is stored in a static field before launch so the new screen can take it.
        // Returning true tells WebView a window is being created; false means none was made.
        WebViewActivity.pendingTransport = new CommentRefreshCallback(resultMsg);
        WebViewActivity.launchWithParams(activity, new BlankWebActivityConfig());
        return true;
    }

    @Override
    public void onCloseWindow(WebView view) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            // Without an activity the view cannot be shown, so the page is told at once that
            // fullscreen has ended.
            callback.onCustomViewHidden();
            return;
        }
        // A second fullscreen request first tears down the current one, which restores the
        // original orientation, so the value saved next is not the landscape one.
        if (customView != null) {
            onHideCustomView();
        }
        customView = view;
        customViewCallback = callback;
        orientation = activity.getRequestedOrientation();
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        if (fragment.getCallbackListener() != null) {
            // The callback gets false on entering fullscreen and true on leaving it.
            fragment.getCallbackListener().onLoginState(false);
        }
    }

    @Override
    public void onHideCustomView() {
        FragmentActivity activity = fragment.getActivity();
        // Returns early when nothing is shown, so repeated calls do nothing.
        if (customView == null || activity == null) {
            return;
        }
        ((ViewGroup) activity.getWindow().getDecorView()).removeView(customView);
        customView = null;
        activity.setRequestedOrientation(orientation);
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            // Cleared so the page is told only once per fullscreen session.
            customViewCallback = null;
        }
        if (fragment.getCallbackListener() != null) {
            fragment.getCallbackListener().onLoginState(true);
        }
    }
}
