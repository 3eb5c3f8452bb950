/*
 * Checks how AllCommunityFragment inside AllCommunityActivity handles a failed first load, a
 * rebuilt view and a late selection change. The view-state tests detach and reattach the fragment
 * with commitNow, which destroys and rebuilds its view at once. They push data through the
 * activity's view model to see which binding it reaches.
 */
package com.netease.uu.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.view.View;

import com.netease.uu.SignedInApp;
import com.netease.uu.common.databinding.FragmentAllCommunityBinding;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.fragment.AllCommunityFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.host.ApiBaseOverride;

@RunWith(RobolectricTestRunner.class)
public class AllCommunityActivityTest {
    /** A first category load that fails shows the failure view with its retry, not an empty pager. */
    @Test
    public void failedFirstLoadShowsRetry() throws Exception {
        // Port 1 on the local host accepts no connection, so the first category request fails.
        System.setProperty(ApiBaseOverride.PROPERTY, "http://127.0.0.1:1");
        AllCommunityActivity activity = Robolectric.buildActivity(AllCommunityActivity.class).setup().get();
        AllCommunityFragment fragment = (AllCommunityFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.fragmentContainer.getId());
        // Waits for the failure view; the pager is checked only after it shows.
        SignedInApp.await(() -> fragment.binding.layoutFailed.getRoot().getVisibility() == View.VISIBLE, 100);
        assertEquals(View.VISIBLE, fragment.binding.layoutFailed.getRoot().getVisibility());
        assertEquals(View.GONE, fragment.binding.pager.getVisibility());
    }

    /** The picker's page view built again inside the open picker (detached and attached back) builds its page again. */
    @Test
    public void pageViewBuiltAgainInOpenPicker() {
        AllCommunityActivity activity = Robolectric.buildActivity(AllCommunityActivity.class).setup().get();
        AllCommunityFragment fragment = (AllCommunityFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.fragmentContainer.getId());
        FragmentAllCommunityBinding first = fragment.binding;
        // commitNow runs each transaction at once, so the old view is destroyed before attach
        // builds a new one.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        // A different binding object means a new view was inflated rather than the old one reused.
        assertNotSame(first, fragment.binding);
    }

    /** A selection change after the picker's page view is gone leaves that old view's confirm button as it was. */
    @Test
    public void selectionChangeLeavesDestroyedPageView() {
        AllCommunityActivity activity = Robolectric.buildActivity(AllCommunityActivity.class).setup().get();
        AllCommunityFragment fragment = (AllCommunityFragment) activity.getSupportFragmentManager().findFragmentById(activity.binding.fragmentContainer.getId());
        FragmentAllCommunityBinding old = fragment.binding;
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        // The community is stored under "c1" before "c1" is set as the message data, so the id
        // refers to a known community.
        activity.viewModel.getCommunityInfos().put("c1", new CommunityInfo("c1", "c1", ""));
        activity.viewModel.getMessageData().setValue("c1");
        // The detached view's confirm button stays not enabled after the change.
        assertFalse(old.confirm.isEnabled());
    }
}
