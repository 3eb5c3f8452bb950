/*
 * Handles a zone id together with an optional list of zones. With a list, it collects the zone ids
 * in list order and records the given id as the fragment's current zone. It then dispatches a
 * request that sets the user's zones to those ids, with a callback holding the zone view model and
 * an ErrorToastHandler. Without a list, it only moves the pager to the given zone's tab, without
 * animation.
 */
package app.community.handlers;

import com.netease.uu.common.databinding.FragmentCommunityContentBinding;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.community.viewmodel.ZoneViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.image.AppContextKt;
import app.community.ui.ZoneFollowCallback;
import app.params.ZoneMineSetRequest;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import network.RequestDispatcher;

public final class ZoneListUpdateHandler extends Lambda implements Function2 {
    public final CommunityContentFragment fragment;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object zoneIdValue, Object zonesValue) {
        String zoneId = (String) zoneIdValue;
        List<ZoneInfo> zoneList = (List) zonesValue;
        if (zoneList != null) {
            // collectionSizeOrDefault uses the collection's own size and falls back to 10 only for
            // non-collections, so here the capacity equals the zone count.
            ArrayList<String> zoneIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(zoneList, 10));
            for (ZoneInfo zoneInfo : zoneList) {
                zoneIds.add(zoneInfo.getId());
            }
            CommunityContentFragment communityContentFragment = this.fragment;
            // currentZone is set before the request is dispatched, so it holds the new id whatever
            // the request's outcome.
            communityContentFragment.currentZone = zoneId;
            ZoneViewModel zoneViewModel = communityContentFragment.zoneViewModel;
            // zoneViewModel must be initialised before a zone list arrives; otherwise this throws
            // and no request is sent.
            if (zoneViewModel != null) {
                ErrorToastHandler errorToastHandler = new ErrorToastHandler(communityContentFragment);
                RequestDispatcher.create(AppContextKt.getAppContext()).dispatch(new ZoneMineSetRequest(zoneIds, new ZoneFollowCallback(zoneViewModel, errorToastHandler)));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("zoneViewModel");
                throw null;
            }
        } else {
            // The loop finds the first zone whose id equals zoneId, with areEqual treating two
            // nulls as equal, and sets index to -1 when none matches. For example, ids [a, b, c]
            // with zoneId c give index 2, and zoneId d gives -1, which then selects item 1.
            CommunityContentFragment communityContentFragment2 = this.fragment;
            Iterator<ZoneInfo> it = communityContentFragment2.zones.iterator();
            int index = 0;
            while (true) {
                if (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().getId(), zoneId)) {
                        break;
                    }
                    index++;
                } else {
                    index = -1;
                    break;
                }
            }
            // fall back to the second tab when the zone is not in the list
            int targetItem = index > -1 ? index : 1;
            FragmentCommunityContentBinding fragmentCommunityContentBinding = communityContentFragment2.binding;
            Intrinsics.checkNotNull(fragmentCommunityContentBinding);
            // Passing false jumps straight to the page without a smooth-scroll animation.
            fragmentCommunityContentBinding.viewPager.setCurrentItem(targetItem, false);
        }
        return Unit.INSTANCE;
    }

    public ZoneListUpdateHandler(CommunityContentFragment communityContentFragment) {
        super(2);
        this.fragment = communityContentFragment;
    }
}
