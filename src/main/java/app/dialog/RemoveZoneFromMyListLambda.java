/*
 * Handles removing a zone from the user's zone list: matching entries are dropped, an emptied list
 * gets a placeholder entry, the zone is appended to the recommended list, and both lists are
 * republished through the view model's status LiveData as a success.
 */
package app.dialog;

import app.community.response.ZoneListResponse;
import app.community.ui.ZoneInfoMatcher2;
import app.image.AppContextKt;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.community.viewmodel.ZonePreferenceViewModel;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;
import room.Resource;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveZoneFromMyListLambda extends Lambda implements Function1 {
    public final ZonePreferenceDialogFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ZoneInfo zoneInfo = (ZoneInfo) obj;
        Intrinsics.checkNotNullParameter(zoneInfo, "zonePreference");
        ZonePreferenceDialogFragment zonePreferenceDialogFragment = this.fragment;
        ZonePreferenceViewModel zoneViewModel = zonePreferenceDialogFragment.viewModel;
        // The helper throws, so no list is touched without a view model.
        if (zoneViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ArrayList<ZoneInfo> currentList = zonePreferenceDialogFragment.getCurrentList();
        ArrayList<ZoneInfo> recommendedList = this.fragment.getRecommendedList();
        Intrinsics.checkNotNullParameter(currentList, "myZoneList");
        Intrinsics.checkNotNullParameter(recommendedList, "recommendZoneList");
        CollectionsKt.removeAll(currentList, new ZoneInfoMatcher2(zoneInfo));
        // An emptied list gets one entry with an empty id and the not-added-yet text, and the flag
        // turns true; the adding callback checks for exactly this single empty-id entry and
        // removes it.
        if (currentList.isEmpty()) {
            // placeholder entry with an empty id
            currentList.add(new ZoneInfo("", AppContextKt.getString(com.netease.sj.R.string.not_add_yet), "", "", "", ""));
            zoneViewModel.getFlagLiveData().setValue(Boolean.TRUE);
        }
        // The zone goes to the end of the recommended list, whereas adding inserts at the front of
        // the user's list.
        recommendedList.add(zoneInfo);
        zoneViewModel.getStatusLiveData().setValue(Resource.success(new ZoneListResponse(currentList, recommendedList)));
        return Unit.INSTANCE;
    }

    public RemoveZoneFromMyListLambda(ZonePreferenceDialogFragment zonePreferenceDialogFragment) {
        super(1);
        this.fragment = zonePreferenceDialogFragment;
    }
}
