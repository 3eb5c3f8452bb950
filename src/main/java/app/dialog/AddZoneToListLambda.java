/*
 * Handles adding a chosen zone to the user's zone list in the preference dialog: the zone is taken
 * out of the recommended list, room is made or the placeholder entry dropped, the zone is put
 * first, both lists are republished through the view model's status LiveData as a success, and the
 * click is logged.
 */
package app.dialog;

import app.community.response.ZoneListResponse;
import app.community.ui.ZoneInfoMatcher;
import app.eventlog.EventLogger;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.community.viewmodel.ZonePreferenceViewModel;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;
import com.netease.uu.model.log.zone.ZoneSelectionAddButtonClickLog;
import room.Resource;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddZoneToListLambda extends Lambda implements Function1 {
    public final ZonePreferenceDialogFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ZoneInfo zoneInfo = (ZoneInfo) obj;
        Intrinsics.checkNotNullParameter(zoneInfo, "zonePreference");
        ZonePreferenceDialogFragment zonePreferenceDialogFragment = this.fragment;
        ZonePreferenceViewModel zoneViewModel = zonePreferenceDialogFragment.viewModel;
        // The helper throws, so nothing is changed while the dialog's view model is not yet set.
        if (zoneViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ArrayList<ZoneInfo> currentList = zonePreferenceDialogFragment.getCurrentList();
        ArrayList recommendedList = this.fragment.getRecommendedList();
        Intrinsics.checkNotNullParameter(currentList, "myZoneList");
        Intrinsics.checkNotNullParameter(recommendedList, "recommendZoneList");
        CollectionsKt.removeAll(recommendedList, new ZoneInfoMatcher(zoneInfo));
        // A full list of 20 gives up its last entry to the recommended list, so after the insert
        // below it still holds 20; for example 20 becomes 19, then 20 again.
        if (currentList.size() == 20) {
            recommendedList.add(CollectionsKt.removeLast(currentList));
        } else if (currentList.size() == 1 && CollectionsKt.first(currentList).getId().length() == 0) {
            // only the placeholder entry is present
            CollectionsKt.removeFirst(currentList);
            // The placeholder is gone, so the flag goes false; the removing callback sets it true
            // when it puts the placeholder back.
            zoneViewModel.getFlagLiveData().setValue(Boolean.FALSE);
        }
        currentList.add(0, zoneInfo);
        zoneViewModel.getStatusLiveData().setValue(Resource.success(new ZoneListResponse(currentList, recommendedList)));
        EventLogger.InstanceHolder.instance.log(new ZoneSelectionAddButtonClickLog(zoneInfo.getName(), zoneInfo.getId()));
        return Unit.INSTANCE;
    }

    public AddZoneToListLambda(ZonePreferenceDialogFragment zonePreferenceDialogFragment) {
        super(1);
        this.fragment = zonePreferenceDialogFragment;
    }
}
