/*
 * Gathers many entry points under different names, most forwarding unchanged to
 * ValidateUtils.isValid or ValidateUtils.removeInvalid. The overload used is fixed at compile time
 * by the argument's static type (String, Validatable, List, Collection, or an array from varargs),
 * so aliases taking the same type agree on every input. Only isNotBlank, isNotEmptyList and
 * isNonEmptyList decide without ValidateUtils. A rule change for the forwarding methods belongs in
 * ValidateUtils.
 */
package lib.core.base.common.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.ps.framework.network.Validatable;
import com.netease.ps.framework.utils.ValidateUtils;

import java.util.Collection;
import java.util.List;

/**
 * The checks the models run in isValid(), under the names their callers use. Strings count as
 * present when neither null nor ""; a Validatable when it is not null and its isValid() holds;
 * a list when it is not null and every element passes. The removing helpers drop the invalid
 * elements in place (reported through {@link ValidateUtils}'s listener, the tag first) and never
 * return null.
 */
public final class ValidationHelper {

    /**
     * Static methods only; never instantiated.
     */
    private ValidationHelper() {
    }

    public static boolean isValid(Validatable item) {
        return ValidateUtils.isValid(item);
    }

    public static <T extends Validatable> boolean isValid(List<T> items) {
        return ValidateUtils.isValid(items);
    }

    /**
     * isValid, isNotEmpty, isNonEmpty, isPresent, isValidString and isValidText all make this same
     * String call.
     */
    public static boolean isValid(String text) {
        return ValidateUtils.isValid(text);
    }

    /**
     * isValidItem and isValidObject make the same call as isValid(Validatable).
     */
    public static boolean isValidItem(Validatable item) {
        return ValidateUtils.isValid(item);
    }

    public static boolean isValidObject(Validatable item) {
        return ValidateUtils.isValid(item);
    }

    public static boolean isNotEmpty(String text) {
        return ValidateUtils.isValid(text);
    }

    public static boolean isNonEmpty(String text) {
        return ValidateUtils.isValid(text);
    }

    public static boolean isPresent(String text) {
        return ValidateUtils.isValid(text);
    }

    public static boolean isValidString(String text) {
        return ValidateUtils.isValid(text);
    }

    public static boolean isValidText(String text) {
        return ValidateUtils.isValid(text);
    }

    /** Unlike the others, a text of blanks only fails here. */
    public static boolean isNotBlank(String text) {
        // null is rejected before trim, which would otherwise throw. Trim strips characters up to
        // a space, so "  " becomes "" and fails, while " a " passes.
        return text != null && !TextUtils.isEmpty(text.trim());
    }

    /**
     * The varargs arrive as one array, passed on whole to ValidateUtils.isValid. allNonEmpty and
     * both isValidStrings overloads behave the same way for their types.
     */
    public static boolean allNotEmpty(String... texts) {
        return ValidateUtils.isValid(texts);
    }

    /**
     * allItemsNotEmpty, isValidStringList and isValidTextList make this same Collection call.
     */
    public static boolean allNotEmpty(Collection<String> texts) {
        return ValidateUtils.isValid(texts);
    }

    public static boolean allItemsNotEmpty(Collection<String> texts) {
        return ValidateUtils.isValid(texts);
    }

    public static boolean allNonEmpty(String... texts) {
        return ValidateUtils.isValid(texts);
    }

    public static boolean isValidStrings(String... texts) {
        return ValidateUtils.isValid(texts);
    }

    public static boolean isValidStrings(Collection<String> texts) {
        return ValidateUtils.isValid(texts);
    }

    /**
     * Passes the two strings as two separate arguments, not as a collection.
     */
    public static boolean isValidPair(String first, String second) {
        return ValidateUtils.isValid(first, second);
    }

    public static boolean isValidStringList(Collection<String> texts) {
        return ValidateUtils.isValid(texts);
    }

    public static boolean isValidTextList(Collection<String> texts) {
        return ValidateUtils.isValid(texts);
    }

    /**
     * Looks only at the size, never at the elements: null and [] give false, while a list holding
     * only nulls gives true. isNonEmptyList is identical.
     */
    public static boolean isNotEmptyList(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    public static boolean isNonEmptyList(Collection<?> items) {
        return items != null && !items.isEmpty();
    }

    /**
     * isValid(List), isValidList and allValid(List) all make the same List call.
     */
    public static <T extends Validatable> boolean isValidList(List<T> items) {
        return ValidateUtils.isValid(items);
    }

    /**
     * areValid, allValid and isAllValid pass their Validatable array on whole.
     */
    public static boolean areValid(Validatable... items) {
        return ValidateUtils.isValid(items);
    }

    public static boolean allValid(Validatable... items) {
        return ValidateUtils.isValid(items);
    }

    public static <T extends Validatable> boolean allValid(List<T> items) {
        return ValidateUtils.isValid(items);
    }

    public static boolean isAllValid(Validatable... items) {
        return ValidateUtils.isValid(items);
    }

    /**
     * The tag goes with each dropped element to ValidateUtils's listener.
     */
    @NonNull
    public static <T extends Validatable> List<T> removeInvalid(List<T> list, String tag) {
        return ValidateUtils.removeInvalid(list, tag);
    }

    /**
     * filterValid, filterInvalid, checkList and removeInvalidLabels make this same call. Each
     * keeps the valid elements and drops the invalid ones.
     */
    @NonNull
    public static <T extends Validatable> List<T> filterValid(List<T> list, String tag) {
        return ValidateUtils.removeInvalid(list, tag);
    }

    @NonNull
    public static <T extends Validatable> List<T> filterInvalid(List<T> list, String tag) {
        return ValidateUtils.removeInvalid(list, tag);
    }

    @NonNull
    public static <T extends Validatable> List<T> checkList(List<T> list, String tag) {
        return ValidateUtils.removeInvalid(list, tag);
    }

    @NonNull
    public static <T extends Validatable> List<T> removeInvalidLabels(List<T> list, String tag) {
        return ValidateUtils.removeInvalid(list, tag);
    }

    /** Drops the null and empty strings of the list in place, telling the listener about each. */
    @NonNull
    public static List<String> filter(List<String> list, ValidateUtils.OnInValidListener<String> listener) {
        // Unlike the tag-based helpers, the caller supplies the listener that hears about each
        // dropped string.
        return ValidateUtils.removeEmptyString(list, listener);
    }
}
