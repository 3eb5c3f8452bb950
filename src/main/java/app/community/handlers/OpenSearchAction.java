/*
 * Opens the edit-search screen from the community content fragment. It logs a home search-entry
 * click, then starts the screen with the search text and search icon as shared elements. Nothing
 * is logged or started when the fragment has no activity.
 */
package app.community.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.netease.uu.activity.EditSearchActivity;
import com.netease.uu.common.databinding.FragmentCommunityContentBinding;
import com.netease.uu.community.fragment.CommunityContentFragment;
import com.netease.uu.model.log.search.SearchEnterClickLog;

import app.eventlog.EventLogger;

import kotlin.jvm.internal.Intrinsics;

public final class OpenSearchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final CommunityContentFragment fragment;

    public OpenSearchAction(CommunityContentFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object argument) {
        View view = (View) argument;
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            CommunityContentFragment communityContentFragment = this.fragment;
            // Logged before the launch, so the event is recorded even if starting the screen then
            // fails.
            EventLogger.logEvent(SearchEnterClickLog.Companion.home());
            EditSearchActivity.Launcher launcher = EditSearchActivity.launcher;
            Pair[] pairs = new Pair[2];
            FragmentCommunityContentBinding binding = communityContentFragment.binding;
            // Every binding read is checked; a null binding throws NullPointerException instead of
            // launching without transitions.
            Intrinsics.checkNotNull(binding);
            TextView searchText = binding.searchText;
            FragmentCommunityContentBinding textBinding = communityContentFragment.binding;
            Intrinsics.checkNotNull(textBinding);
            pairs[0] = new Pair(searchText, textBinding.searchText.getTransitionName());
            FragmentCommunityContentBinding iconBinding = communityContentFragment.binding;
            Intrinsics.checkNotNull(iconBinding);
            TextView searchIcon = iconBinding.searchIcon;
            FragmentCommunityContentBinding iconNameBinding = communityContentFragment.binding;
            Intrinsics.checkNotNull(iconNameBinding);
            // Each view is paired with its own transition name, text first and icon second.
            pairs[1] = new Pair(searchIcon, iconNameBinding.searchIcon.getTransitionName());
            // The launcher gets the activity, the value 19 and both pairs.
            launcher.start(activity, 19, pairs);
        }
        return kotlin.Unit.INSTANCE;
    }
}
