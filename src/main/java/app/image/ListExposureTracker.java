/*
 * Measures how long each RecyclerView item stays on screen and reports the total per item key.
 * Each call to checkVisibleItems walks the visible positions: it starts or resumes a timer for
 * items that pass the exposure test and pauses the timers of tracked items that fail it.
 * flushExposures then reports every key's total through onExposureReported and empties the map.
 * Subclasses supply keys and data. Tracking is off for GameInfoListMonitor, and
 * HomeZoneExposureTracker is tested along the horizontal axis.
 */
package app.image;

import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.utils.ScrollUtils;

import util.DensityUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public abstract class ListExposureTracker {
    public final RecyclerView recyclerView;
    /**
     * One entry per item key; being a TreeMap, flush visits the keys in sorted order. In each
     * TimedValue, a createdTime of 0 marks a paused entry, and accumulatedTime holds the visible
     * time from earlier spans.
     */
    public TreeMap<String, TimedValue> exposures = new TreeMap<>();

    public ListExposureTracker(RecyclerView recyclerView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recyclerView, "list");
        this.recyclerView = recyclerView;
    }

    /**
     * A running entry reports its accumulated time plus the time since it last resumed; a paused
     * entry reports its accumulated time alone. For example, accumulated 300 ms, resumed at 5000,
     * flushed at 5200 gives 500. Entries are removed through the iterator, which avoids
     * ConcurrentModificationException. When tracking is disabled, the map is left as is.
     */
    public final void flushExposures() {
        if (isTrackingEnabled()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            Iterator<Map.Entry<String, TimedValue>> it = this.exposures.entrySet().iterator();
            while (it.hasNext()) {
                String key = it.next().getKey();
                if (this.exposures.containsKey(key)) {
                    TimedValue timedValue = this.exposures.get(key);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(timedValue);
                    long exposeTime = timedValue.createdTime;
                    if (exposeTime != 0) {
                        exposeTime = (elapsedRealtime - exposeTime) + timedValue.accumulatedTime;
                    } else {
                        exposeTime = timedValue.accumulatedTime;
                    }
                    TimedValue reportedValue = this.exposures.get(key);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(reportedValue);
                    onExposureReported(key, exposeTime, reportedValue.value);
                }
                it.remove();
            }
        }
    }

    public abstract Object getEntryData(RecyclerView.ViewHolder viewHolder);

    public abstract String getItemKey(RecyclerView.ViewHolder viewHolder);

    /**
     * Gets the key, the total visible milliseconds, and the data captured by getEntryData when the
     * key first entered the map.
     */
    public abstract void onExposureReported(String key, long exposeTime, Object data);

    /**
     * Default no-op hooks. onItemVisited runs for every scanned position; onKeyExposed and
     * onItemExposed run only for exposed items, even when tracking is disabled.
     */
    public void onItemExposed(RecyclerView.ViewHolder viewHolder) {
    }

    public void onItemVisited() {
    }

    public void onKeyExposed(String key) {
    }

    public boolean isTrackingEnabled() {
        return !(this instanceof ScrollUtils.GameInfoListMonitor);
    }

    /**
     * The cast requires a LinearLayoutManager, and with no layout manager the method does nothing.
     * The scan is bounded both by the last visible position and by getItemCount.
     */
    public final void checkVisibleItems() {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
        if (linearLayoutManager != null) {
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            int lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
            while (position <= lastVisiblePosition && position < linearLayoutManager.getItemCount()) {
                int nextPosition = position + 1;
                // The view holder can be null for a position that is not laid out. getItemKey is
                // still called with it, and the position is skipped if either the key or the
                // holder is null.
                RecyclerView.ViewHolder viewHolder = this.recyclerView.findViewHolderForAdapterPosition(position);
                onItemVisited();
                String itemKey = getItemKey(viewHolder);
                if (!(itemKey == null || viewHolder == null)) {
                    View view = viewHolder.itemView;
                    if (view != null) {
                        boolean isExposed = true;
                        boolean isVertical = !(this instanceof HomeZoneExposureTracker);
                        // an item counts as exposed while its middle third lies within the screen
                        if (view.getVisibility() == View.VISIBLE) {
                            int[] location = new int[2];
                            view.getLocationOnScreen(location);
                            if (isVertical) {
                                // Example: height 300, top at y 1800, screen height 2000 gives
                                // 200+1800 = 2000 <= 2000, and 100+1800 >= 0, so the item counts
                                // as exposed. With the top at -150, the second test gives 100-150
                                // = -50 < 0, so it does not.
                                if (((view.getHeight() * 2) / 3) + location[1] <= DensityUtils.getScreenHeight(view.getContext())) {
                                    int height = (view.getHeight() / 3) + location[1];
                                    if (height < 0) {
                                        isExposed = false;
                                    }
                                } else {
                                    isExposed = false;
                                }
                            } else {
                                if (((view.getWidth() * 2) / 3) + location[0] <= DensityUtils.getScreenWidth(view.getContext())) {
                                    int width = (view.getWidth() / 3) + location[0];
                                    if (width < 0) {
                                        isExposed = false;
                                    }
                                } else {
                                    isExposed = false;
                                }
                            }
                        } else {
                            // An invisible or gone view is not exposed, so any running timer for
                            // it is paused below.
                            isExposed = false;
                        }
                        if (isExposed) {
                            if (isTrackingEnabled()) {
                                // First sighting adds a new entry. A paused entry (createdTime 0)
                                // is resumed with the current time, and a running entry is left
                                // alone so its start time is kept.
                                if (!this.exposures.containsKey(itemKey)) {
                                    this.exposures.put(itemKey, new TimedValue(getEntryData(viewHolder)));
                                } else {
                                    TimedValue timedValue = this.exposures.get(itemKey);
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(timedValue);
                                    if (timedValue.createdTime == 0) {
                                        TimedValue restartedValue = this.exposures.get(itemKey);
                                        kotlin.jvm.internal.Intrinsics.checkNotNull(restartedValue);
                                        restartedValue.createdTime = SystemClock.elapsedRealtime();
                                    }
                                }
                            }
                            onKeyExposed(itemKey);
                            onItemExposed(viewHolder);
                        } else if (this.exposures.containsKey(itemKey)) {
                            TimedValue timedValue = this.exposures.get(itemKey);
                            kotlin.jvm.internal.Intrinsics.checkNotNull(timedValue);
                            if (timedValue.createdTime != 0) {
                                timedValue.accumulatedTime = (SystemClock.elapsedRealtime() - timedValue.createdTime) + timedValue.accumulatedTime;
                            }
                            timedValue.createdTime = 0L;
                        }
                    }
                }
                position = nextPosition;
            }
        }
    }
}
