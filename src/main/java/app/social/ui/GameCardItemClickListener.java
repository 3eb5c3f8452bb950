/*
 * Tap handler for the profile's game cards, as a Kotlin one-argument function; the tapped card's
 * info is ignored, and the game list of the fragment's userId opens instead.
 */
package app.social.ui;

import com.netease.uu.community.activity.GameInfoListActivity;
import com.netease.uu.fragment.MyFragment;
import com.netease.uu.model.SimpleGameInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import util.DataChecks;

/**
 * A tap on a game card of the profile opens the profile user's game list.
 */
public final class GameCardItemClickListener implements Function1<SimpleGameInfo, Unit> {
    public final MyFragment fragment;

    public GameCardItemClickListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SimpleGameInfo info) {
        // Nothing opens while the fragment has no context or userId fails DataChecks.isNotEmpty;
        // false is always passed, unlike GameCardRemoveListener.
        if (fragment.getContext() != null && DataChecks.isNotEmpty(fragment.userId)) {
            GameInfoListActivity.Companion.start(fragment.getContext(), fragment.userId, false);
        }
        return Unit.INSTANCE;
    }
}
