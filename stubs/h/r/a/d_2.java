// Stand-in for the share library's activity lifecycle callbacks (obfuscated h.r.a.d_2), which the
// start-up registers once the share keys are set; the library is not in the tree and nothing in
// the app reads what it tracked, so its callbacks do nothing.
package h.r.a;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class d_2 implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
