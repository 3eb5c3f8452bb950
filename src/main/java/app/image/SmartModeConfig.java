/*
 * Holds constants only: two setting-key names, a shared instance, and a map from vendor names to
 * integers, with no logic.
 */
package app.image;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class SmartModeConfig {
    public static final String[] smartModeKeys = new String[]{"SmartModeStatus", "POWER_SAVE_MODE_OPEN"};
    public static final SmartModeConfig instance = new SmartModeConfig();
    public static final Map<String, Integer> vendorValues = MapsKt.mapOf(new Pair<>("HUAWEI", 4), new Pair<>("XIAOMI", 1));

}
