package app.image;

import java.util.Map;

import base.FollowResult;
import collections.Maps;

public final class SmartModeConfig {
    public static final String[] smartModeKeys = new String[]{"SmartModeStatus", "POWER_SAVE_MODE_OPEN"};
    public static final SmartModeConfig instance = new SmartModeConfig();
    /**
     * Keys are upper-case vendor names. Any vendor not listed here has no entry.
     */
    public static final Map<String, Integer> vendorValues = Maps.mapOf(new FollowResult<>("HUAWEI", 4), new FollowResult<>("XIAOMI", 1));

}
