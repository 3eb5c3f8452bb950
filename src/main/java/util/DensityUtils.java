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

    /** Dp to pixels, as dpToPx. */
    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Fractional dp to pixels, as dpToPx. */
    public static int floatToPx(Context context, float dp) {
        return dpToPx(context, dp);
    }

    /** Scaled sp (text size) to pixels, following the user's font scale. */
    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }

    /**
     * Path of the pinyin table in the app's files directory: one 6-byte record per CJK character,
     * from U+4E00 on. A missing file makes the readers stop at the first CJK character.
     */
    public static String getPinyinFilePath(Context context) {
        return new java.io.File(context.getFilesDir(), "pinyin.dat").getAbsolutePath();
    }

    /** Height of the system status bar, from the platform's status_bar_height dimension (0 if absent). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Height of the theme's action bar (its actionBarSize attribute), 0 if the theme sets none. */
    public static int getActionBarHeight(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)) {
            return TypedValue.complexToDimensionPixelSize(value.data, context.getResources().getDisplayMetrics());
        }
        return 0;
    }

    /** Null-safe equality of two values (two nulls are equal). */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Two lists are equal when both are null, or both hold equal elements in the same order. */
    public static boolean listEquals(java.util.List<?> a, java.util.List<?> b) {
        return isEqual(a, b);
    }
}
