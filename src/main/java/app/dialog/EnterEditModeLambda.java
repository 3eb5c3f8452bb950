/*
 * Switches the dialog's own zone list into edit mode: the adapter is put in mode 1 and redrawn,
 * drag reordering is turned on in the touch helper callback, and an edit-click event is logged
 * with the names and ids of the zones currently in the list.
 */
package app.dialog;

import com.netease.uu.adapter.ZonePreferenceAdapter;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;
import com.netease.uu.model.log.zone.ZoneSelectionEditButtonClickLog;

import java.util.ArrayList;
import java.util.Iterator;

import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EnterEditModeLambda extends Lambda implements Function0 {
    public final ZonePreferenceDialogFragment fragment;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ZonePreferenceDialogFragment zonePreferenceDialogFragment = this.fragment;
        ZonePreferenceAdapter zonePreferenceAdapter = zonePreferenceDialogFragment.myZoneAdapter;
        // Both uninitialized checks throw; if the adapter exists but the touch helper does not,
        // the mode change below has already happened when the second check fails.
        if (zonePreferenceAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myZoneAdapter");
            throw null;
        }
        zonePreferenceAdapter.mode = 1;
        // Every item from position 0 to the end is marked changed so each one is rebound in the
        // new mode.
        zonePreferenceAdapter.notifyItemRangeChanged(0, zonePreferenceAdapter.getItemCount());
        ZonePreferenceDialogFragment zonePreferenceDialogFragment2 = this.fragment;
        ZonePreferenceDialogFragment.RecycleItemTouchHelperCallback recycleItemTouchHelperCallback = zonePreferenceDialogFragment2.itemTouchHelper;
        if (recycleItemTouchHelperCallback == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemTouchHelper");
            throw null;
        }
        recycleItemTouchHelperCallback.dragEnabled = true;
        EventLogger eventLogger = EventLogger.InstanceHolder.instance;
        ZoneSelectionEditButtonClickLog.Companion companion = ZoneSelectionEditButtonClickLog.Companion;
        Iterable currentList = zonePreferenceDialogFragment2.getCurrentList();
        // Initial capacity is the list's size, or 10 when the iterable is not a collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList, 10));
        Iterator it = currentList.iterator();
        while (it.hasNext()) {
            arrayList.add(((ZoneInfo) it.next()).getName());
        }
        // Ids are gathered in a second pass in list order, so they line up with the names by
        // position.
        Iterable currentList2 = this.fragment.getCurrentList();
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList2, 10));
        Iterator it2 = currentList2.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((ZoneInfo) it2.next()).getId());
        }
        eventLogger.log(companion.edit(arrayList, arrayList2));
        return Unit.INSTANCE;
    }

    public EnterEditModeLambda(ZonePreferenceDialogFragment zonePreferenceDialogFragment) {
        super(0);
        this.fragment = zonePreferenceDialogFragment;
    }
}
