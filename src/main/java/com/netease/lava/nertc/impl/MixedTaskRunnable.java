/*
 * Carries two untyped arguments and a kind selector. run() casts both arguments as the kind
 * requires and performs one of six actions: network-stats dispatch, a video file renderer call,
 * opening a tapped web page image in the media viewer, JavaScript injection into a wrapped web
 * view, a task-notice toast, or a call on the default branch. Both arguments must be of the types
 * the chosen kind casts to. A mismatch shows up as ClassCastException only when run() executes.
 */
package com.netease.lava.nertc.impl;

import android.content.Context;
import android.view.View;

import com.netease.lava.api.model.stats.RTCNetworkStatus;
import com.netease.lava.webrtc.VideoFileRenderer;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.ViewImages;
import com.netease.uu.model.growth.TaskNotice;
import com.netease.uu.widget.UUToast;

import fb.j_2;

import webview.PerformanceLogger;
import webview.WebViewManager;

import io.sentry.ITransaction;
import io.sentry.android.core.m_2;

import java.util.concurrent.CountDownLatch;

public final class MixedTaskRunnable implements Runnable {

    /**
     * Values 0 to 4 select explicit branches in run(), and any other value falls to the default
     * branch.
     */
    public final int taskKind;
    public final Object firstArg;
    public final Object secondArg;

    public MixedTaskRunnable(Object firstArg, Object secondArg, int taskKind) {
        this.taskKind = taskKind;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        switch (taskKind) {
            case 0: {
                NERtcImpl.dispatchUserNetworkStats((NERtcImpl) firstArg, (RTCNetworkStatus[]) secondArg);
                break;
            }
            case 1: {
                VideoFileRenderer.b((VideoFileRenderer) firstArg, (CountDownLatch) secondArg);
                break;
            }
            case 2: {
                WebViewFragment this_ = (WebViewFragment) firstArg;
                ViewImages data = (ViewImages) secondArg;
                // The child at data.index is made visible before it serves as the shared element
                // that starts the viewer. The index must be within imageContainer's children,
                // because getChildAt returns null out of range and the call then throws
                // NullPointerException.
                this_.binding.imageContainer.getChildAt(data.index).setVisibility(View.VISIBLE);
                PostsMediaViewerActivity.startFromViewImages(this_.binding.imageContainer.getChildAt(data.index),
                        (BaseActivity) this_.getActivity(), data);
                // The exit callback gets the container, the start index and the total image count,
                // for example index 2 of 5 images, so it can match the return transition to a
                // child.
                PostsMediaViewerActivity.setExitSharedElementCallback((BaseActivity) this_.getActivity(),
                        this_.binding.imageContainer, data.index, (data.images.size()));
                break;
            }
            case 3: {
                final WebViewManager.WebViewWrapper webViewWrapper =
                        (WebViewManager.WebViewWrapper) firstArg;
                final String resource = (String) secondArg;
                j_2.g(webViewWrapper, "$webViewWrapper");
                j_2.g(resource, "$resource");
                // The script runs only when the wrapper is not fullscreen, and otherwise it is
                // dropped, not queued. PerformanceLogger.INSTANCE receives the evaluation result
                // as the ValueCallback.
                if (!webViewWrapper.fullscreen) {
                    webViewWrapper.webView.evaluateJavascript(resource, PerformanceLogger.INSTANCE);
                }
                break;
            }
            case 4: {
                UUToast.showTaskNotice((Context) firstArg, (TaskNotice) secondArg);
                break;
            }
            // Any kind other than 0 to 4 ends here, so firstArg and secondArg must be of the types
            // cast below.
            default: {
                ((m_2) firstArg).b((ITransaction) secondArg, false);
            }
        }
    }
}
