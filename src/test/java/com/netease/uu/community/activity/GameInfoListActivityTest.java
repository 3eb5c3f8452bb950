package com.netease.uu.community.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.community.ui.AccountExtraFailureHandler;
import app.image.AppPrefs;
import com.netease.uu.community.viewmodel.GameInfoViewModel;

@RunWith(RobolectricTestRunner.class)
public class GameInfoListActivityTest {
    /** The My tab's game list link opens the user's game cards, one for the game community they follow. */
    @Test
    public void myTabOpensTheGameList() throws Exception {
        SignedInApp app = new SignedInApp("13900004001");
        app.call(AppPrefs.getSessionId(), "POST", "/a/v1/community/follow/c2", null);
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_my);
        app.main.myFragment.binding.label7.performClick();
        GameInfoListActivity games = Robolectric.buildActivity(GameInfoListActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        SignedInApp.await(() -> games.gameAdapter.getItemCount() > 0 && games.binding.rvGames.findViewById(R.id.game_info) != null);
        assertEquals(1, games.gameAdapter.getItemCount());
        assertTrue(SignedInApp.texts(games).contains("Puzzle"));
    }

    /** When the own game info fails and no account extra can be had either (null), the list shows a failure, not a crash. */
    @Test
    public void failureWithoutAccountExtraShowsFailed() {
        GameInfoViewModel viewModel = new GameInfoViewModel();
        new AccountExtraFailureHandler(viewModel).invoke(null);
        assertEquals(3, viewModel.getUserGameInfo().getValue().status);
    }
}
