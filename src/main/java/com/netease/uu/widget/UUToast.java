/*
 * Builds and shows three kinds of toast: plain text, a centered layout with positive text, and a
 * growth task notice that combines experience and battery gains with a tip. The display methods
 * can be called from any thread: they show at once when the current thread has a Looper and
 * otherwise post the build and show through MainThreadHandler, while the show methods build and
 * show on the caller's thread with the caller's context. On API 24 and 25 only, every builder
 * passes its toast to tryToHack, which uses the reflection helpers to wrap the toast's internal
 * show runnable or handler callback so that an exception thrown there is printed instead of
 * propagating.
 */
package com.netease.uu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.netease.sj.R;
import com.netease.uu.model.growth.TaskNotice;

import app.image.AppContextKt;
import com.netease.ps.framework.drawable.CenteredImageSpan;
import app.image.MainThreadHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import util.DataChecks;
import util.SdkVersion;

public class UUToast {

    /**
     * Inflates the growth layout and fills the title with a styled summary of the gains; for
     * experience 5 and battery 2 it reads as label+5,[icon]+2 with only the plus signs and numbers
     * tinted.
     */
    private static Toast buildTaskNoticeToast(Context context, TaskNotice taskNotice) {
        Toast toast = new Toast(context);
        @SuppressLint("InflateParams")
        View view = View.inflate(context, R.layout.layout_toast_growth, null);

        TextView contentView = view.findViewById(com.sdk.R.id.title);
        TextView tipView = view.findViewById(R.id.tip);

        if (taskNotice.getAddBattery() > 0 || taskNotice.getAddExperience() > 0) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (taskNotice.getAddExperience() > 0) {
                String exp = context.getString(R.string.community_experience);
                SpannableString add = new SpannableString(exp + "+" + taskNotice.getAddExperience());
                // The colour span runs from the end of the label to the end of the text; with a
                // two-character label and a gain of 5, the four-character text is tinted over [2,
                // 4).
                add.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.growth_toast_num)), exp.length(), add.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(add);
            }

            if (taskNotice.getAddBattery() > 0) {
                // The comma appears only when both gains are positive, so a single gain has no
                // separator.
                if (taskNotice.getAddExperience() > 0) {
                    builder.append(",");
                }

                String positive = "+";
                // This is one placeholder character that the image span over [0, 1) draws as the
                // battery icon, and the tint then covers [1, length), for example [1, 3) for +2.
                String batteryPlaceholder = "\uFFFC";
                SpannableString battery = new SpannableString(batteryPlaceholder + positive + taskNotice.getAddBattery());
                CenteredImageSpan centeredImageSpan = new CenteredImageSpan(context, R.drawable.ic_growth_center_battery);
                battery.setSpan(centeredImageSpan, 0, batteryPlaceholder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                battery.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.growth_toast_num)), batteryPlaceholder.length(), battery.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.append(battery);
            }
            contentView.setText(builder);
        } else {
            // With no positive gain the title is hidden rather than left empty; the tip below
            // follows the same rule.
            contentView.setVisibility(View.GONE);
        }

        if (DataChecks.isNotEmpty(taskNotice.getTip())) {
            tipView.setText(taskNotice.getTip());
        } else {
            tipView.setVisibility(View.GONE);
        }

        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        // Reflection wrapping applies only from API 24 up to but not including API 26, that is on
        // API 24 and 25.
        if (SdkVersion.isAtLeastApi24() && !SdkVersion.isAtLeastApi26()) {
            tryToHack(toast);
        }
        return toast;
    }

    /**
     * Resolves the string with the given context and returns a long toast that has not been shown
     * yet.
     */
    public static Toast buildToast(Context context, @StringRes int resource) {
        return buildToast(context, context.getString(resource));
    }

    @AnyThread
    public static void display(@StringRes int resource) {
        display(AppContextKt.getAppContext().getString(resource));
    }

    @AnyThread
    public static void display(@StringRes int resource, Object... objects) {
        display(AppContextKt.getAppContext().getString(resource, objects));
    }

    /**
     * Installed as a Handler's callback, so every message sent to that handler passes through the
     * try block here first.
     */
    public static class InternalHandlerCallback implements Handler.Callback {

        private final Handler mHandler;

        public InternalHandlerCallback(Handler handler) {
            mHandler = handler;
        }

        @Override
        public boolean handleMessage(@NonNull Message message) {
            try {
                mHandler.handleMessage(message);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // Returning true tells Handler.dispatchMessage that the message is handled, so the
            // handler's own handleMessage does not run a second time, even when the wrapped call
            // threw.
            return true;
        }
    }

    /**
     * Wraps a Runnable so that anything it throws, errors included, is printed and swallowed
     * instead of leaving run.
     */
    public static class InternalRunnable implements Runnable {

        private final Runnable mRunnable;

        public InternalRunnable(Runnable runnable) {
            mRunnable = runnable;
        }

        @Override
        public void run() {
            try {
                mRunnable.run();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private static Toast buildToast(Context context, String message) {
        return buildToast(context, message, true);
    }

    /**
     * isLong selects LENGTH_LONG or LENGTH_SHORT; the display methods default to long, while show
     * uses short.
     */
    private static Toast buildToast(Context context, String message, boolean isLong) {
        Toast toast = Toast.makeText(context, message, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (SdkVersion.isAtLeastApi24() && !SdkVersion.isAtLeastApi26()) {
            tryToHack(toast);
        }
        return toast;
    }

    @AnyThread
    public static void display(String message) {
        display(message, true);
    }

    @AnyThread
    public static void display(String message, boolean isLong) {
        Context context = AppContextKt.getAppContext();
        // Creating a Toast needs a Looper on the current thread, so a thread without one hands
        // both the build and the show to MainThreadHandler; both paths use the application
        // context.
        if (Looper.myLooper() != null) {
            buildToast(context, message, isLong).show();
        } else {
            MainThreadHandler.post(() -> buildToast(context, message, isLong).show());
        }
    }

    /** A plain short toast shown from the given context; call on a thread with a Looper. */
    public static void show(Context context, String message) {
        buildToast(context, message, false).show();
    }

    /**
     * The root of this layout must be a TextView, because buildToastPositive casts the inflated
     * view to one.
     */
    private static final int LAYOUT = R.layout.layout_toast_positive;

    public static void showPositive(Context context, String message) {
        buildToastPositive(context, message).show();
    }

    /**
     * Works like the plain builder but with an inflated custom view, a long duration and centered
     * gravity.
     */
    private static Toast buildToastPositive(Context context, String message) {
        Toast toast = new Toast(context);
        @SuppressLint("InflateParams")
        TextView view = (TextView) View.inflate(context, LAYOUT, null);
        view.setText(message);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        if (SdkVersion.isAtLeastApi24() && !SdkVersion.isAtLeastApi26()) {
            tryToHack(toast);
        }
        return toast;
    }

    /**
     * Private thread-routing helper behind displayPositive(int), using the same Looper check as
     * display.
     */
    @AnyThread
    private static void displayPositive(String message) {
        Context context = AppContextKt.getAppContext();
        if (Looper.myLooper() != null) {
            buildToastPositive(context, message).show();
        } else {
            MainThreadHandler.post(() -> buildToastPositive(context, message).show());
        }
    }

    @AnyThread
    public static void displayPositive(@StringRes int resource) {
        displayPositive(AppContextKt.getAppContext().getString(resource));
    }

    @AnyThread
    public static void displayTaskNotice(@Nullable TaskNotice taskNotice) {
        // A null notice is silently ignored, so callers can pass a missing notice without checking
        // it first.
        if (taskNotice == null) {
            return;
        }
        Context context = AppContextKt.getAppContext();
        if (Looper.myLooper() != null) {
            buildTaskNoticeToast(context, taskNotice).show();
        } else {
            MainThreadHandler.post(() -> buildTaskNoticeToast(context, taskNotice).show());
        }
    }

    /**
     * Has no null check and no Looper routing, so a null notice throws NullPointerException inside
     * the builder.
     */
    public static void showTaskNotice(Context context, TaskNotice taskNotice) {
        buildTaskNoticeToast(context, taskNotice).show();
    }

    /**
     * Walks from the object's runtime class up through its superclasses and returns the first
     * declared field with that name, public or not, so a subclass field hides one with the same
     * name above it; it returns null once Object or the top of the hierarchy is reached.
     */
    private static Field getDeclaredField(Object object, String fieldName) {
        Field field;
        Class<?> clazz = object.getClass();
        while (clazz != Object.class && clazz != null) {
            try {
                field = clazz.getDeclaredField(fieldName);
                return field;
            } catch (NoSuchFieldException e) {
                // not declared here, look in the superclass
            }
            clazz = clazz.getSuperclass();
        }
        return null;
    }

    /**
     * Returns null both when the field is null and when reading it fails, and failures are only
     * printed, so callers cannot tell a null value from an error.
     */
    private static Object getFieldValue(Object object, Field field) {
        Object result = null;
        if (field != null) {
            try {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                result = field.get(object);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static Object getFieldValue(Object object, String fieldName) {
        Field field = getDeclaredField(object, fieldName);
        return getFieldValue(object, field);
    }

    /**
     * Returns true only when the write succeeded; a missing field, a failed change to the
     * modifiers or a rejected set all return false.
     */
    private static boolean setFieldValue(Object object, String fieldName, Object newFieldValue) {
        boolean result = false;
        Field field = getDeclaredField(object, fieldName);
        if (field != null) {
            try {
                // clear the final modifier so the field can be written
                if (Modifier.isFinal(field.getModifiers())) {
                    // On runtimes where Field has an accessFlags field, the FINAL bit is cleared
                    // there; where it does not exist, NoSuchFieldException is caught and the
                    // method returns false.
                    Field modifiersField = Field.class.getDeclaredField("accessFlags");
                    modifiersField.setAccessible(true);
                    modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
                }
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                field.set(object, newFieldValue);
                result = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * First tries to replace mTN's mShow with an InternalRunnable that wraps it; only if that
     * value is absent or cannot be written does it install an InternalHandlerCallback on mTN's
     * mHandler. If mTN is missing nothing happens, and if both attempts fail it only logs, leaving
     * the toast unchanged.
     */
    private static void tryToHack(Toast toast) {
        try {
            Object mTN = getFieldValue(toast, "mTN");
            if (mTN != null) {
                boolean succeed = false;
                Object mShow = getFieldValue(mTN, "mShow");
                if (mShow instanceof Runnable) {
                    succeed = setFieldValue(mTN, "mShow", new InternalRunnable((Runnable) mShow));
                }
                if (!succeed) {
                    Object mHandler = getFieldValue(mTN, "mHandler");
                    if (mHandler instanceof Handler) {
                        succeed = setFieldValue(mHandler, "mCallback", new InternalHandlerCallback((Handler) mHandler));
                    }
                }
                if (!succeed) {
                    com.netease.ps.framework.utils.DebugUtils.log("tryToHack error.");
                }
            }
        } catch (Throwable t) {
            // Any other throwable is printed, so the builders still return their toast.
            t.printStackTrace();
        }
    }
}
