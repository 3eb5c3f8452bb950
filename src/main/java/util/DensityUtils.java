package util;

import android.content.Context;
import android.util.TypedValue;

/**
 * Screen measures: dp to pixels and the screen width and height.
 */
public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Whole dp to pixels, as dpToPx. */
    public static int toPx(Context context, int dp) {
        return dpToPx(context, dp);
    }

    /** Fractional dp to pixels, as dpToPx. */
    public static int floatToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
