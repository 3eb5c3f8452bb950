/*
 * Runs when zone-preference editing is finished in ZonePreferenceDialogFragment. It switches the
 * my-zone adapter to mode 2 and redraws all its items, turns off drag reordering in the item touch
 * helper, and logs a done event with the names and ids of the fragment's current zone list. The
 * fragment's adapter and touch helper must both be set first, or an uninitialized-property
 * exception is thrown.
 */
package app.dialog;

import com.netease.uu.adapter.ZonePreferenceAdapter;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;
import com.netease.uu.model.log.zone.ZoneSelectionEditButtonClickLog;

import app.eventlog.EventLogger;

import java.util.ArrayList;
import java.util.Iterator;

public final class ZonePreferenceDoneAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final ZonePreferenceDialogFragment $fragment;

    public ZonePreferenceDoneAction(ZonePreferenceDialogFragment zonePreferenceDialogFragment) {
        super(0);
        this.$fragment = zonePreferenceDialogFragment;
    }

    @Override
    public final kotlin.Unit invoke() {
        ZonePreferenceAdapter zonePreferenceAdapter = this.$fragment.myZoneAdapter;
        if (zonePreferenceAdapter == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("myZoneAdapter");
            throw null;
        }
        zonePreferenceAdapter.mode = 2;
        // Marks every item from 0 to the item count as changed so each is rebound with the new
        // mode; with zero items nothing is rebound.
        zonePreferenceAdapter.notifyItemRangeChanged(0, zonePreferenceAdapter.getItemCount());
        // If the touch helper is missing, the adapter has already been switched to mode 2 by the
        // time the exception is thrown.
        ZonePreferenceDialogFragment.RecycleItemTouchHelperCallback recycleItemTouchHelperCallback = this.$fragment.itemTouchHelper;
        if (recycleItemTouchHelperCallback != null) {
            recycleItemTouchHelperCallback.dragEnabled = false;
            EventLogger instance = EventLogger.Companion.INSTANCE;
            ZoneSelectionEditButtonClickLog.Companion companion = ZoneSelectionEditButtonClickLog.Companion;
            Iterable<ZoneInfo> currentList = this.$fragment.getCurrentList();
            // collectionSizeOrDefault presizes the list to the collection's size, or to 10 when
            // the iterable is not a Collection.
            ArrayList<String> arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentList, 10));
            Iterator<ZoneInfo> it = currentList.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().getName());
            }
            // getCurrentList is called a second time for the ids; names and ids line up position
            // by position as long as both calls return the same list.
            Iterable<ZoneInfo> currentList2 = this.$fragment.getCurrentList();
            ArrayList<String> arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentList2, 10));
            Iterator<ZoneInfo> it2 = currentList2.iterator();
            while (it2.hasNext()) {
                arrayList2.add(it2.next().getId());
            }
            instance.log(companion.done(arrayList, arrayList2));
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
        throw null;
    }
}
