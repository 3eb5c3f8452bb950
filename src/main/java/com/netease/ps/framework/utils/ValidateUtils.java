/*
 * Validation helpers: a string is valid when it is neither null nor empty, and a Validatable is
 * valid when it is non-null and its isValid returns true. The aggregate checks return false for a
 * null container, stop at the first invalid item, and return true for an empty one. The removal
 * helpers drop invalid items from the given list in place and return that same list, or a new
 * empty list for null input. A static RemoveInvalidListener set through setRemoveInvalidListener
 * is notified by the name-based removeInvalid.
 */
package com.netease.ps.framework.utils;

import android.text.TextUtils;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.ps.framework.network.Validatable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ValidateUtils {

    /**
     * 通过提供的字符串检查有效性。
     */
    public static boolean isValid(String string) {
        return !TextUtils.isEmpty(string);
    }

    /**
     * One process-wide listener shared by every removeInvalid(list, name) call; setting it again
     * replaces the previous one.
     */
    private static RemoveInvalidListener sRemoveInvalidListener;

    public static void setRemoveInvalidListener(RemoveInvalidListener removeInvalidListener) {
        sRemoveInvalidListener = removeInvalidListener;
    }

    /**
     * 检查多个字符串是否都有效：{@link #isValid(String)}
     * 检查对象中的每个字符串。
     */
    public static boolean isValid(String... strings) {
        // A null array fails, but an empty one passes, so isValid() called with no arguments
        // returns true.
        if (strings == null) {
            return false;
        }
        for (String string : strings) {
            if (!isValid(string)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查集合中的所有字符串
     */
    public static boolean isValid(Collection<String> strings) {
        // Same rule as the varargs form: null fails, an empty collection passes.
        if (strings == null) {
            return false;
        }
        for (String string : strings) {
            if (!isValid(string)) {
                return false;
            }
        }
        return true;
    }

    public interface OnInValidListener<T> {
        void onInvalid(T t);
    }

    public interface RemoveInvalidListener {
        void onRemoved(String removedName);
    }

    /**
     * 删除字符串集合中的空字符串
     */
    @CheckResult
    @NonNull
    public static List<String> removeEmptyString(List<String> strings, @Nullable OnInValidListener<String> listener) {
        if (strings == null) {
            return new ArrayList<>();
        }

        // Removes through the iterator so the list can change during the loop; the list must
        // support remove. Example: ["a", "", null] reports "" then null to the listener and leaves
        // ["a"].
        Iterator<String> iterator = strings.iterator();
        while (iterator.hasNext()) {
            String str = iterator.next();
            if (!isValid(str)) {
                if (listener != null) {
                    listener.onInvalid(str);
                }
                iterator.remove();
            }
        }
        return strings;
    }

    /**
     * 验证单个{@link Validatable}。
     */
    public static boolean isValid(Validatable validatableData) {
        return validatableData != null && validatableData.isValid();
    }

    /**
     * 检查所有提供的{@link Validatable}，验证每个实例
     *
     * @param validatables 要检查的数组
     */
    public static boolean isValid(Validatable... validatables) {
        // A null element inside the array fails through the single isValid, which treats null as
        // invalid.
        if (validatables == null) {
            return false;
        }
        for (Validatable validatable : validatables) {
            if (!isValid(validatable)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 检查列表中的所有对象。如果发现其中一个无效，请返回{@code false}。
     */
    public static <T extends Validatable> boolean isValid(List<T> list) {
        if (list == null) {
            return false;
        }
        for (T t : list) {
            if (!isValid(t)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 以集合的形式删除无效元素；如果没有集合或无效对象为空
     */
    @Deprecated
    @CheckResult
    @NonNull
    public static <T extends Validatable> List<T> removeInvalid(List<T> list) {
        // The cast picks the listener overload, since a bare null would also match the String
        // overload.
        return removeInvalid(list, (OnInValidListener<T>) null);
    }

    /**
     * 以集合形式删除无效元素，并提供字符串名称Callback-{@link RemoveInvalidListener#onRemoved(String)}
     */
    @CheckResult
    @NonNull
    public static <T extends Validatable> List<T> removeInvalid(List<T> list, String name) {
        return removeInvalid(list, validatable -> {
            // Read into a local so the null check and the call use the same listener even if it is
            // replaced meanwhile.
            RemoveInvalidListener removeInvalidListener = sRemoveInvalidListener;
            if (removeInvalidListener != null) {
                // The message is the name followed by the element's toString, with no separator
                // between them.
                removeInvalidListener.onRemoved(name + validatable);
            }
        });
    }

    /**
     * 删除列表中的无效元素，并对每个无效元素回调监听
     */
    @Deprecated
    @CheckResult
    @NonNull
    public static <T extends Validatable> List<T> removeInvalid(List<T> list,
                                                                @Nullable OnInValidListener<T> listener) {
        // Null input gives a new empty list, so callers can always use the returned value.
        if (list == null) {
            return new ArrayList<>();
        }

        Iterator<T> iterator = list.iterator();
        while (iterator.hasNext()) {
            T t = iterator.next();
            if (!isValid(t)) {
                if (listener != null) {
                    listener.onInvalid(t);
                }
                iterator.remove();
            }
        }
        return list;
    }
}
