/*
 * Per-activity function that reapplies the stored locale to the given Activity. It then resets the
 * activity's title from its manifest label, so the label resource is looked up after the locale
 * change. The manager supplies both the locale store and the handler that applies the locale.
 */
package app.locale;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

/**
 * Use the Activity's title if one is provided.
 */
public final class ActivityTitleUpdater extends Lambda implements kotlin.jvm.functions.Function1 {

    public final LocaleManager manager;

    public ActivityTitleUpdater(final LocaleManager manager) {
        // super(1) declares a Kotlin function that takes one argument.
        super(1);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        final Activity activity = (Activity) obj;
        Intrinsics.checkNotNullParameter(activity, "");
        // The locale is applied before the label is read, so setTitle below resolves the string in
        // the applied locale.
        manager.localeChangeHandler.apply(
                activity,
                manager.localeStore.load()
        );

        final int flags = PackageManager.GET_META_DATA;
        try {
            final PackageManager pm = activity.getPackageManager();
            final ActivityInfo activityInfo = pm.getActivityInfo(activity.getComponentName(), flags);
            final int titleId = activityInfo.labelRes;
            // labelRes is 0 when the manifest gives the activity no label of its own; the current
            // title is then kept.
            if (titleId != 0) {
                activity.setTitle(titleId);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the component is not found, the exception is only printed, and the locale applied
            // above stays in effect.
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }
}
