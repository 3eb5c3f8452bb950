// Stand-in for Huawei HMS's ActivityMgr (a push vendor's SDK, not fetched): follows the app's
// activities so the SDK knows the one in front.
package com.huawei.hms.support.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public enum ActivityMgr implements Application.ActivityLifecycleCallbacks {
    INST;

    private Application application;
    private Activity currentActivity;

    public void init(Application app) {
        if (app == null || app == application) {
            return;
        }
        if (application != null) {
            application.unregisterActivityLifecycleCallbacks(this);
        }
        application = app;
        app.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { currentActivity = activity; }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { currentActivity = activity; }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { if (activity == currentActivity) currentActivity = null; }
}
