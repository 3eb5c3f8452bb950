/*
 * Holds one compat source's configuration in three concurrent maps: a default layer, a
 * gray-released layer, and the current view that lookups read. notifyConfigChange fills a layer,
 * and reload rebuilds the current view from the defaults with gray values laid over them. load
 * then merges a nested section of the current view into it after parser verification. Subclasses
 * supply their defaults through prepareConfig.
 */
package com.netease.lava.nertc.compat.info;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.CollectionUtils;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CompatItem implements Comparable {
    public static final String TAG_DEFAULT = "default";
    public static final String TAG_EXTRA = "extra";


    /**
     * ConcurrentHashMap rejects null keys and values, so inside the map, a missing key is the only
     * cause of a null lookup.
     */
    private final Map<String, Object> mCurrentConfig = new ConcurrentHashMap<>();

    private final Map<String, Object> mDefaultConfigs = new ConcurrentHashMap<>();
    private final Map<String, Object> mGrayReleasedConfigs = new ConcurrentHashMap<>();

    private final CompatInfo mInfo;

    public CompatItem(CompatInfo compatInfo) {
        mInfo = compatInfo;
        Objects.requireNonNull(compatInfo, "Illegal compat with null compat info");
    }

    public abstract void prepareConfig();

    public Object adapt(String key) {
        if (StringUtils.isNotEmpty(key)) {
            return mCurrentConfig.get(key);
        }
        return null;
    }

    /**
     * env names a key whose value is a nested map in the current view. After reload, for example,
     * loading the VoIP profile key copies that map's verified entries to the top level. A missing,
     * non-map or failing section is silently ignored, as is any exception from the parser.
     */
    public void load(String env) {
        if (StringUtils.isNotEmpty(env)) {
            try {
                Map<String, Object> configs = (Map<String, Object>) mCurrentConfig.get(env);
                if (configs != null) {
                    Map<String, Object> result = mInfo.parser.verify(configs);
                    if (result != null) {
                        mCurrentConfig.putAll(result);
                        Trace.i("Compat", "load " + mInfo.key + "[" + env + "], has " + result.size() + " items");
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * online true stages entries into the gray layer and false into the defaults, overwriting
     * existing keys. Null or empty maps are ignored, and nothing reaches mCurrentConfig until
     * reload.
     */
    public void notifyConfigChange(Map<String, Object> config, boolean online) {
        if (config != null && !config.isEmpty()) {
            if (online) {
                mGrayReleasedConfigs.putAll(config);
            } else {
                mDefaultConfigs.putAll(config);
            }
        }
    }

    /**
     * Clearing first discards earlier load results. Gray values then replace defaults with the
     * same key: a default mode of 0 and a gray mode of 2 leave 2.
     */
    public void reload(boolean gray) {
        mCurrentConfig.clear();
        mCurrentConfig.putAll(mDefaultConfigs);

        StringBuilder sb = new StringBuilder();
        sb.append("reload ").append(mInfo.key).append(". ")
                .append(TAG_DEFAULT).append(" has ").append(mCurrentConfig.size()).append(" items");

        if (gray) {
            mCurrentConfig.putAll(mGrayReleasedConfigs);
            sb.append(", ").append(TAG_EXTRA).append(" has ").append(mGrayReleasedConfigs.size()).append(" items.");
        }
        Trace.i("Compat", sb.toString());
    }

    /**
     * o must be a CompatItem, otherwise the cast throws ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        return getInfo().compareTo(((CompatItem) o).getInfo());
    }

    public CompatInfo getInfo() {
        return mInfo;
    }

    public boolean contains(String key) {
        return StringUtils.isNotEmpty(key) && mCurrentConfig.containsKey(key);
    }

    /**
     * Two items with the same info key are equal, which is how CompatManager.registerAdaptor
     * replaces a registered item.
     */
    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof CompatItem && mInfo.equals(((CompatItem) o).mInfo));
    }

    public String print() {
        return CollectionUtils.mapToString(mCurrentConfig, "=", "\n");
    }
}
