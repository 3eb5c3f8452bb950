package app.image;

import android.app.Activity;

import com.netease.uu.utils.AppManager;

import java.util.List;

/**
 * The app's live activities in creation order (AppManager's stack, kept by the lifecycle callbacks);
 * the last one is the top.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    /** AppManager's activity stack, which the app's lifecycle callbacks push and pop. */
    public final List<Activity> activities = AppManager.getInstance().getActivityStack();

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** The most recently created activity still in the stack, or null when it is empty. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }
}
