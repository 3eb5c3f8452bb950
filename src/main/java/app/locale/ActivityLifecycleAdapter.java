/*
 * Adapts the Application's activity lifecycle events to one Kotlin function, which runs once for
 * each activity creation. The other lifecycle events only null-check their arguments and then
 * return. Once an instance is registered with the Application, each newly created activity is
 * passed to the callback before the app uses it.
 */
package app.locale;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

/**
 * Forwards activity creation to a callback.
 */
public final class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    public final Function1<Activity, Unit> callback;

    public ActivityLifecycleAdapter(Function1<? super Activity, Unit> callback) {
        // The unchecked cast narrows the wildcard type, so invoke can be called with an Activity;
        // the type is not checked at runtime.
        this.callback = (Function1<Activity, Unit>) callback;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The saved-state bundle is not passed on, so the callback behaves the same for new and
        // recreated activities.
        Intrinsics.checkNotNullParameter(activity, "activity");
        callback.invoke(activity);
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // outState is null-checked here, while the creation bundle is not, so a null outState
        // throws.
        Intrinsics.checkNotNullParameter(outState, "outState");
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
