package app.social.ui;

import com.netease.uu.community.activity.GameInfoListActivity;
import com.netease.uu.fragment.MyFragment;
import com.netease.uu.model.SimpleGameInfo;

import app.image.AccountManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A tap on a game card of one's own profile opens the game list scrolled to the unbind part, where
 * the card can be removed; on another user's profile the list opens as it is.
 */
public final class GameCardRemoveListener implements Function1<SimpleGameInfo, Unit> {
    public final MyFragment fragment;

    public GameCardRemoveListener(MyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(SimpleGameInfo info) {
        String userId = fragment.userId;
        if (fragment.getContext() != null && userId != null) {
            GameInfoListActivity.Companion.start(fragment.getContext(), userId,
                AccountManager.getInstance().isCurrentUserId(userId));
        }
        return Unit.INSTANCE;
    }
}
