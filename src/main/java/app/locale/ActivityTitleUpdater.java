package app.locale;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import fb.j_2;
import fb.l_2;

import ta.p_2;

/**
 * Use the Activity's title if one is provided.
 */
public final class ActivityTitleUpdater extends l_2 implements eb.l_2 {

    public final LocaleManager manager;

    public ActivityTitleUpdater(final LocaleManager manager) {
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        final Activity activity = (Activity) obj;
        j_2.h(activity, "");
        manager.localeChangeHandler.apply(
                activity,
                manager.localeStore.load()
        );

        final int flags = PackageManager.GET_META_DATA;
        try {
            final PackageManager pm = activity.getPackageManager();
            final ActivityInfo activityInfo = pm.getActivityInfo(activity.getComponentName(), flags);
            final int titleId = activityInfo.labelRes;
            if (titleId != 0) {
                activity.setTitle(titleId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return p_2.a;
    }
}
