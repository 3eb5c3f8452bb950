/*
 * Refresh action for the game info list that reloads the screen's data through the activity; the
 * clicked view is not used.
 */
package app.community;

import android.view.View;

import com.netease.uu.community.activity.GameInfoListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GameInfoListRefreshClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final GameInfoListActivity activity;

    public GameInfoListRefreshClick(GameInfoListActivity activity) {
        // Arity 1 marks this as a one-argument Kotlin function.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View view) {
        this.activity.loadData();
        return Unit.INSTANCE;
    }
}
