/*
 * Handles a zone list response in one of two modes chosen by isRefresh. In refresh mode it builds
 * the list to display, using a placeholder entry when the server sent no zones. It also marks the
 * zone matching zoneId as selected, records the first zone list seen on the view model, and
 * publishes a flag and a success status. In the other mode it compares the returned zones with the
 * ZoneTabDao cache, rewrites the cache when they differ, and publishes on resultLiveData when the
 * cache changed or forceRefresh is set. Errors and failure responses are reported only in refresh
 * mode.
 */
package app.community.ui;

import androidx.lifecycle.MutableLiveData;

import app.database.dao.ZoneTabDao;
import app.image.AppContextKt;
import app.ui.callback.NetworkResponseHandler;
import com.netease.sj.R;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.community.viewmodel.ZoneViewModel;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import network.NetworkError;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import room.Resource;
import app.community.response.ZoneListResponse;
import kotlin.Unit;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ZoneListCallback extends NetworkResponseHandler<ZoneListResponse> {
    /**
     * When true, the response is published on resultLiveData even if it matches the cache.
     */
    public final boolean forceRefresh;
    /**
     * Chooses the branch in handleSuccess and decides whether errors reach statusLiveData.
     */
    public final boolean isRefresh;
    public final ZoneViewModel viewModel;
    /**
     * Id of the zone to mark as selected in refresh mode. It may match no zone.
     */
    public final String zoneId;

    @Override
    public final void onError(NetworkError networkError) {
        // Requests that are not refreshes fail silently, and nothing is published.
        if (this.isRefresh) {
            this.viewModel.getStatusLiveData().setValue(Resource.error());
        }
    }

    @Override
    public final boolean onFailureResponse(FailureResponse<ZoneListResponse> failureResponse) {
        if (this.isRefresh) {
            this.viewModel.getStatusLiveData().setValue(Resource.failed());
        }
        return false;
    }

    @Override
    public final void handleSuccess(ZoneListResponse zoneListResponse) {
        Object selected;
        Intrinsics.checkNotNullParameter(zoneListResponse, "response");
        if (this.isRefresh) {
            ArrayList displayZones = new ArrayList();
            ArrayList extraZoneList = new ArrayList();
            ZoneViewModel zoneViewModel = this.viewModel;
            // zoneInfos is filled only while it is still null, so later refreshes do not replace
            // it. A null zone list is stored as an empty list.
            if (zoneViewModel.zoneInfos == null) {
                ArrayList allZones = new ArrayList();
                List<ZoneInfo> zones = zoneListResponse.getZones();
                allZones.addAll(zones == null ? EmptyList.INSTANCE : zones);
                zoneViewModel.zoneInfos = allZones;
            }
            String selectedZoneId = this.zoneId;
            Collection<ZoneInfo> zones2 = zoneListResponse.getZones();
            // With no zones, a single placeholder entry showing the not_add_yet string is
            // displayed instead of an empty list.
            if (zones2 == null || zones2.isEmpty()) {
                displayZones.add(new ZoneInfo("", AppContextKt.getString(R.string.not_add_yet), "", "", "", ""));
            } else {
                List<ZoneInfo> zones3 = zoneListResponse.getZones();
                Intrinsics.checkNotNull(zones3);
                displayZones.addAll(zones3);
            }
            // Only the first zone whose id equals zoneId is selected. If none match, no entry is
            // marked.
            Iterator it = displayZones.iterator();
            while (true) {
                if (it.hasNext()) {
                    selected = it.next();
                    if (Intrinsics.areEqual(((ZoneInfo) selected).getId(), selectedZoneId)) {
                        break;
                    }
                } else {
                    selected = null;
                    break;
                }
            }
            ZoneInfo zoneInfo = (ZoneInfo) selected;
            if (zoneInfo != null) {
                zoneInfo.setSelected(true);
            }
            List<ZoneInfo> extraZones = zoneListResponse.getExtraZones();
            extraZoneList.addAll(extraZones == null ? EmptyList.INSTANCE : extraZones);
            MutableLiveData<Boolean> flagLiveData = this.viewModel.getFlagLiveData();
            Collection<ZoneInfo> zones4 = zoneListResponse.getZones();
            // The flag is true when the server sent no zones, whether or not the placeholder was
            // added.
            flagLiveData.setValue(zones4 == null || zones4.isEmpty());
            // Observers get a new response built from the display list and the extra zones, not
            // the response that was received.
            this.viewModel.getStatusLiveData().setValue(Resource.success(new ZoneListResponse(displayZones, extraZoneList)));
            return;
        }
        zoneListResponse.isValid();
        Object result = null;
        // Cache sync path: the stored zone tabs are read to decide whether anything changed.
        ZoneTabDao zoneInfoDao = AppDatabase.getInstance().getZoneTabDao();
        List<ZoneInfo> all = zoneInfoDao.getAll();
        // When the response has no zones and the cache is null or empty, nothing is written or
        // published.
        if (zoneListResponse.getZones() != null || (all != null && !all.isEmpty())) {
            List<ZoneInfo> zones = zoneListResponse.getZones();
            if (zones != null) {
                ZoneViewModel zoneViewModel2 = this.viewModel;
                // An empty cache is filled, and the response is always published.
                if (all == null || all.isEmpty()) {
                    zoneInfoDao.insertAll(zones);
                    zoneViewModel2.resultLiveData.setValue(Resource.success(zoneListResponse));
                } else {
                    List<ZoneInfo> zones5 = zoneListResponse.getZones();
                    Intrinsics.checkNotNull(zones5);
                    Intrinsics.checkNotNullParameter(all, "target");
                    // The cached zones are replaced when their size or any element differs
                    boolean changed = true;
                    if (zones5.size() == all.size()) {
                        changed = false;
                        int index = 0;
                        for (ZoneInfo zone : zones5) {
                            int nextIndex = index + 1;
                            // Guard on the running index that throws only if the index wraps past
                            // Integer.MAX_VALUE.
                            if (index < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            // Elements are compared with equals at the same position, so the same
                            // zones in a different order count as a change. Example: cache [A, B]
                            // and response [A, C] have equal sizes but differ at index 1, so the
                            // cache is replaced and the response published.
                            if (!Intrinsics.areEqual(zone, all.get(index))) {
                                changed = true;
                                break;
                            }
                            index = nextIndex;
                        }
                    }
                    if (changed) {
                        // Deleting before inserting leaves no stale cached zones alongside the new
                        // ones.
                        zoneInfoDao.deleteAll();
                        List<ZoneInfo> zones6 = zoneListResponse.getZones();
                        Intrinsics.checkNotNull(zones6);
                        zoneInfoDao.insertAll(zones6);
                        zoneViewModel2.resultLiveData.setValue(Resource.success(zoneListResponse));
                    } else if (this.forceRefresh) {
                        zoneViewModel2.resultLiveData.setValue(Resource.success(zoneListResponse));
                    }
                }
                // Records that the response had a zone list, so the clearing step below is
                // skipped.
                result = Unit.INSTANCE;
            }
            // Reached when the response zones are null but the cache had entries. The cache is
            // cleared and the response, still without zones, is published.
            if (result == null) {
                zoneInfoDao.deleteAll();
                this.viewModel.resultLiveData.setValue(Resource.success(zoneListResponse));
            }
        }
    }

    public ZoneListCallback(boolean isRefresh, ZoneViewModel viewModel, String zoneId, boolean forceRefresh) {
        this.isRefresh = isRefresh;
        this.viewModel = viewModel;
        this.zoneId = zoneId;
        this.forceRefresh = forceRefresh;
    }
}
