/*
 * Adapts two callbacks onto one held object. A version-check result closes a scheme activity that
 * could not open its link: it either sends the user to the update page after a short toast, or
 * reports the link as unsupported. A pull-to-refresh on a post list logs the refresh, logs a
 * second event when it comes within five seconds of the previous one, and then reloads the posts.
 */
package com.netease.nimlib.handler.notify;

import android.os.SystemClock;

import com.netease.sj.R;
import com.netease.uu.activity.AppUpdateActivity;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.fragment.PostListFragment;
import com.netease.uu.model.log.community.CommunityContinuousRefreshLog;
import com.netease.uu.model.log.community.CommunityRefreshLog;
import com.netease.uu.utils.AppUtils;
import com.netease.uu.widget.UUToast;

import app.eventlog.EventLogger;
import app.image.AppPrefs;
import app.image.MainThreadHandler;
import com.netease.uu.utils.VersionChecker;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.imaging.CommonHelper;

import java.util.ArrayList;

/**
 * The class of target depends on the callback used. onResult needs UUSchemeActivity and onRefresh
 * needs PostListFragment.
 */
public final class ActionDispatcher implements OnRefreshListener, VersionChecker.OnCheckVersionListener {
    public final int mode;
    public final Object target;

    @Override // VersionChecker.OnCheckVersionListener
    public final void onResult(CheckVersionResult checkVersionResult) {
        UUSchemeActivity activity = (UUSchemeActivity)this.target;
        // A null result skips the update check and falls through to the unsupported-link path
        // below.
        if (checkVersionResult != null) {
            AppPrefs.saveCheckVersionResult(checkVersionResult);
            // Any one of the three conditions routes to the update page. This includes a server
            // version code above the installed one, such as 205 against an installed 204.
            if (checkVersionResult.needUpdate || checkVersionResult.channelCleaning || checkVersionResult.currentVersion > AppUtils.getVersionCode()) {
                UUToast.display(activity.getString(R.string.upgrade_newest_to_visit), false);
                // The one-second delay lets the toast show before the activity is replaced. The
                // return keeps the unsupported-link toast and report from also running.
                MainThreadHandler.postDelayed(() -> {
                    // Opens the update page in place of the link, which this version cannot handle.
                    AppUpdateActivity.start(activity, checkVersionResult);
                    activity.finish();
                }, 1000L);
                return;
            }
        }
        UUToast.display(R.string.not_support_url);
        // The reported link prefers the "uri" extra and falls back to the intent's data string
        // when that extra is null.
        String uri = activity.getIntent().getStringExtra("uri");
        Throwable exc = new Exception("error handle url: " + (uri != null ? uri : activity.getIntent().getDataString()));
        exc.printStackTrace();
        // The exception is only built to carry the link into the report; it is never thrown, so
        // the activity still finishes normally.
        CommonHelper.reportException(exc);
        activity.finish();
    }

    @Override // com.scwang.smart.refresh.layout.listener.OnRefreshListener
    public final void onRefresh(RefreshLayout refreshLayout) {
        PostListFragment postListFragment = (PostListFragment)this.target;
        EventLogger.InstanceHolder.instance.log(new CommunityRefreshLog("post_list"));
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A value of -1 is treated as no earlier refresh, so the first refresh never counts as
        // continuous.
        long j = postListFragment.lastRefreshTime;
        // Elapsed realtime is monotonic, so wall-clock changes do not affect the gap. For example,
        // a last refresh at 10000 ms and now at 14000 ms gives a gap of 4000, which is at most
        // 5000, so a continuous refresh is logged.
        if (j != -1L && elapsedRealtime - j <= 5000L) {
            EventLogger.InstanceHolder.instance.log(new CommunityContinuousRefreshLog("post_list"));
        }
        // The time is stored before reloading so the next refresh measures its gap from this one.
        postListFragment.lastRefreshTime = elapsedRealtime;
        postListFragment.reloadPosts();
    }

    public ActionDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }
}
