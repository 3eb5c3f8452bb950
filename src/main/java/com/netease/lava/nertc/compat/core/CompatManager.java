/*
 * Combines several CompatItem sources into one lookup, kept sorted by ascending CompatInfo
 * priority under a single lock. adapt and contains scan in that order and stop at the first hit.
 * adaptList walks the list backwards, so the source with the lowest priority value edits the list
 * last. Items must be reloaded before adapt can see their defaults. load is called after that to
 * merge an environment section, because reload clears whatever load merged.
 */
package com.netease.lava.nertc.compat.core;

import com.netease.lava.api.Trace;
import com.netease.lava.nertc.compat.CompatibleKey;
import com.netease.lava.nertc.compat.info.CompatItem;
import com.netease.lava.nertc.compat.info.OverrideAllCompatItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CompatManager {
    private static final String TAG = "Compat";

    /**
     * Guards mCompatItems and the override reference; every read and write of the list takes it.
     */
    private final Object mLock = new Object();

    private OverrideAllCompatItem overrideAllCompatItem;
    private final List<CompatItem> mCompatItems = new ArrayList<>(5);

    public CompatManager(CompatItem... items) {
        if (items != null) {
            for (CompatItem item : items) {
                registerAdaptor(item);
            }
        }
    }

    /**
     * Returns the first non-null value in priority order. For example, if items of priority 1 and
     * 5 both hold the key, the priority-1 value wins. A null or empty key skips the scan and
     * returns null.
     */
    public <T> T adapt(String key) {
        T value = null;
        if (key != null && key.length() > 0) {
            synchronized (mLock) {
                for (CompatItem adaptor : mCompatItems) {
                    try {
                        value = (T) adaptor.adapt(key);
                    } catch (ClassCastException ex) {
                        Trace.e(TAG, ex.getMessage());
                        value = null;
                    }
                    if (value != null) {
                        break;
                    }
                }
            }
        }
        Trace.d(TAG, "find: " + key + " -> " + value);
        return value;
    }

    public <T> List<T> adaptList(String key) {
        synchronized (mLock) {
            List<T> configList = new ArrayList<>();
            // Walks from the highest priority value down. A priority-1 item's includes are added
            // and its excludes removed after a priority-5 item's, so the priority-1 item has the
            // final say.
            for (int i = mCompatItems.size() - 1; i >= 0 ; i--) {
                Object value = mCompatItems.get(i).adapt(key);
                if (value == null) {
                    continue;
                }
                try {
                    // Values that are not an ImmutableArray add nothing.
                    if (value instanceof ImmutableArray) {
                        Collections.addAll(configList, (T[]) (((ImmutableArray) value).mIncludes));
                        if (value instanceof MutableArray) {
                            // removeAll drops every matching entry gathered so far, from any
                            // source, including duplicates.
                            configList.removeAll(Arrays.asList(((MutableArray) value).mExcludes));
                        }
                    }
                } catch (ClassCastException ex) {
                    Trace.e(TAG, ex.getMessage());
                    configList = Collections.emptyList();
                }
            }
            Trace.d(TAG, "find: " + key + " -> " + configList);
            return configList;
        }
    }

    /**
     * Returns true as soon as one item's current config has the key; a null or empty key gives
     * false.
     */
    public boolean contains(String key) {
        if (key != null && key.length() > 0) {
            synchronized (mLock) {
                for (CompatItem adaptor : mCompatItems) {
                    if (adaptor.contains(key)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public void dump() {
        synchronized (mLock) {
            for (CompatItem item : mCompatItems) {
                Trace.i(TAG, "dump " + item.getInfo().key + " =>\n" + item.print());
                Trace.i(TAG, "=======================================================");
            }
        }
    }

    /**
     * key must be non-null. Each item merges the nested map stored under key.key into its own
     * current config, as described at CompatItem.load.
     */
    public void load(CompatibleKey.Key key) {
        synchronized (mLock) {
            for (CompatItem item : mCompatItems) {
                item.load(key.key);
            }
        }
    }

    /**
     * An item whose CompatInfo key equals one already registered replaces it, because
     * CompatItem.equals compares infos and CompatInfo compares keys. The sort is stable, so the
     * new item lands after other items of equal priority.
     */
    public void registerAdaptor(CompatItem adaptor) {
        if (adaptor == null) {
            return;
        }
        synchronized (mLock) {
            mCompatItems.remove(adaptor); // equals by info
            mCompatItems.add(adaptor);
            Collections.sort(mCompatItems);

            // Remembers the most recently registered override item.
            if (adaptor instanceof OverrideAllCompatItem) {
                overrideAllCompatItem = (OverrideAllCompatItem) adaptor;
            }
        }
    }

    /**
     * Each item rebuilds its current config from its defaults, plus its gray-released values when
     * gray is true.
     */
    public void reload(boolean gray) {
        synchronized (mLock) {
            for (CompatItem item : mCompatItems) {
                item.reload(gray);
            }
        }
    }

    /**
     * Afterwards adapt returns null, adaptList returns an empty list and contains returns false
     * until items are registered again.
     */
    public void unregisterAllAdaptors() {
        synchronized (mLock) {
            mCompatItems.clear();
            overrideAllCompatItem = null;
        }
    }

    public OverrideAllCompatItem getOverrideAllCompatItem() {
        return overrideAllCompatItem;
    }
}
