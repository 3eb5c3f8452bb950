/*
 * Opens the zone preference dialog from the community content screen. It works out which zone is
 * shown, logs the button click and passes that zone's id as the select_id argument. The dialog is
 * then shown in the fragment's child fragment manager with a ZoneListUpdateHandler bound to the
 * same fragment.
 */
package app.community.handlers;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.netease.uu.common.databinding.FragmentCommunityContentBinding;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.dialog.ZonePreferenceDialogFragment;
import com.netease.uu.model.log.zone.HomeZoneOperationButtonClickLog;

import app.eventlog.EventLogger;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ZonePreferenceClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CommunityContentFragment fragment;

    public ZonePreferenceClickHandler(CommunityContentFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        String selectedId;
        View view = (View) argument;

        FragmentCommunityContentBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Pager positions 0 and 1 send no zone id. From position 2 on, the same position indexes
        // the zones list, so position 3 selects zones.get(3).
        if (binding.viewPager.getCurrentItem() > 1) {
            CommunityContentFragment communityContentFragment = this.fragment;
            ArrayList<ZoneInfo> zones = communityContentFragment.zones;
            FragmentCommunityContentBinding currentBinding = communityContentFragment.binding;
            Intrinsics.checkNotNull(currentBinding);
            // The zones list needs an entry for each pager position above 1, or get throws
            // IndexOutOfBoundsException.
            selectedId = zones.get(currentBinding.viewPager.getCurrentItem()).getId();
        } else {
            selectedId = null;
        }
        EventLogger.InstanceHolder.instance.log(new HomeZoneOperationButtonClickLog());
        ZonePreferenceDialogFragment.Companion companion = ZonePreferenceDialogFragment.Companion;
        ZonePreferenceDialogFragment zonePreferenceDialogFragment = new ZonePreferenceDialogFragment();
        Bundle bundle = new Bundle();
        // Stored even when null, so the key is always present in the arguments.
        bundle.putString("select_id", selectedId);
        zonePreferenceDialogFragment.setArguments(bundle);
        FragmentManager childFragmentManager = this.fragment.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The child manager ties the dialog to this fragment rather than to the activity.
        zonePreferenceDialogFragment.showDialog(childFragmentManager, new ZoneListUpdateHandler(this.fragment));
        return kotlin.Unit.INSTANCE;
    }
}
