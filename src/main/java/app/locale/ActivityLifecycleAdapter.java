package app.locale;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import eb.l_2;

import fb.j_2;

import ta.p_2;

/**
 * Forwards activity creation to a callback.
 */
public final class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    public final l_2<Activity, p_2> callback;

    public ActivityLifecycleAdapter(l_2<? super Activity, p_2> callback) {
        this.callback = (l_2<Activity, p_2>) callback;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        j_2.h(activity, "activity");
        callback.invoke(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        j_2.h(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        j_2.h(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        j_2.h(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        j_2.h(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        j_2.h(activity, "activity");
        j_2.h(outState, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        j_2.h(activity, "activity");
    }
}
