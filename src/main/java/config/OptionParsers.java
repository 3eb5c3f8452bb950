/*
 * Converts raw option strings from an OptionSource into typed values, returning null or an empty
 * list when the option is absent.
 */
package config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class OptionParsers {

    /**
     * Boolean.valueOf is true only for "true" in any letter case, so any other value that is
     * present, such as "yes" or "1", gives false.
     */
    public static Boolean getBoolean(final OptionSource optionSource, final String s) {
        final String option = optionSource.getOption(s);
        if (option != null) {
            return Boolean.valueOf(option);
        }
        return null;
    }

    /**
     * Unparseable text returns null just as an absent option does, so callers cannot tell the two
     * apart.
     */
    public static Double getDouble(final OptionSource optionSource, final String s) {
        final String option = optionSource.getOption(s);
        if (option != null) {
            try {
                return Double.valueOf(option);
            }
            catch (NumberFormatException ex) {
                // ignored
            }
        }
        return null;
    }

    /**
     * Splits on commas without trimming. String.split drops trailing empty pieces, so "a,b," gives
     * [a, b] while " a" keeps its leading space. The returned list is fixed-size.
     */
    public static List<String> getList(final OptionSource optionSource, final String s) {
        final String option = optionSource.getOption(s);
        if (option != null) {
            return Arrays.asList(option.split(","));
        }
        return Collections.emptyList();
    }

    /**
     * Reads idle-timeout as a whole number, so a value such as "1.5", or one outside the long
     * range, returns null.
     */
    public static Long getIdleTimeout(final OptionSource optionSource) {
        final String option = optionSource.getOption("idle-timeout");
        if (option != null) {
            try {
                return Long.valueOf(option);
            }
            catch (NumberFormatException ex) {
                // ignored
            }
        }
        return null;
    }

    // Only 1 and 2 are accepted; anything else throws a NullPointerException.
    public static int requireValid(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            default: {
                throw null;
            }
        }
    }
}
