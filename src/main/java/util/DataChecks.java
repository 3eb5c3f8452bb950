/*
 * Null and emptiness checks for strings, Validatable items, maps and lists, plus filterValid,
 * which strips invalid items from a list in place. When reporter is non-null, each dropped item is
 * logged as a warning and, in non-release builds with the debug flag on, also shown as a toast.
 */
package util;

import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import app.image.BuildUtil;
import app.eventlog.FeedbackLogger;

import com.netease.uu.activity.DebugActivity;
import com.netease.uu.widget.UUToast;

import com.netease.ps.framework.network.Validatable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class DataChecks {

    /**
     * Has no methods; only whether reporter is null matters, since that is what switches reporting
     * on in filterValid.
     */
    public interface Reporter {
    }

    public static Reporter reporter;

    public static boolean isNotEmpty(String var) {
        return !TextUtils.isEmpty(var);
    }

    public static boolean isValidItem(Validatable item) {
        return item != null && item.isValid();
    }

    /** Same as isValidItem, the name the post holders call it by. */
    public static boolean isValid(Validatable item) {
        return isValidItem(item);
    }

    /** A map counts as valid when it holds at least one entry. */
    public static boolean isValidItem(java.util.Map<?, ?> map) {
        return map != null && !map.isEmpty();
    }

    /**
     * A null array gives false, while a call with no arguments gives true because the loop never
     * runs.
     */
    public static boolean allNotEmpty(String... vars) {
        if (vars == null) {
            return false;
        }
        for (String var : vars) {
            if (TextUtils.isEmpty(var)) {
                return false;
            }
        }
        return true;
    }

    public static boolean allNotEmpty(Collection<String> vars) {
        if (vars == null) {
            return false;
        }
        for (String var : vars) {
            if (!isNotEmpty(var)) {
                return false;
            }
        }
        return true;
    }

    public static boolean allValid(Validatable... items) {
        for (Validatable item : items) {
            if (!isValidItem(item)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A null list gives false and an empty list gives true; a null element counts as invalid.
     */
    public static <T extends Validatable> boolean allValid(List<T> items) {
        if (items == null) {
            return false;
        }
        for (T item : items) {
            if (!isValidItem(item)) {
                return false;
            }
        }
        return true;
    }


    @NonNull
    @CheckResult
    public static <T extends Validatable> List<T> filterValid(List<T> list, String msgPrefix) {
        if (list == null) {
            return new ArrayList<>();
        }

        // Removal goes through the iterator, which changes the caller's list, so the list must
        // support removal; the same instance is returned.
        Iterator<T> it = list.iterator();
        while (it.hasNext()) {
            T item = it.next();
            if (!isValidItem(item)) {
                if (reporter != null) {
                    // String concatenation turns a null item into "null", so the prefix "bad: "
                    // with a null entry gives "bad: null".
                    String text = msgPrefix + item;
                    if (!BuildUtil.isRelease() && DebugActivity.DEBUG_OPEN_DATA_CHECK_WARN) {
                        UUToast.display(text);
                    }
                    FeedbackLogger.Holder.INSTANCE.warn("DATA", text);
                }
                it.remove();
            }
        }
        return list;
    }
}
