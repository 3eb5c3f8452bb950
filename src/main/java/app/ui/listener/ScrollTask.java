/*
 * Runnable that performs one of two deferred scroll jobs, chosen by kind, with first and second
 * cast differently per job. Kind 0 scrolls a RecyclerView so its last visible item moves to the
 * top. Any other kind scrolls a GameInfoListActivity's games list once, just past the bound-game
 * items, after data arrives.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.common.databinding.ActivityGameInfoListBinding;
import com.netease.uu.community.activity.GameInfoListActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class ScrollTask implements Runnable {
    // Selects which of the two scroll tasks runs
    public final int kind;
    /**
     * Kind 0: the LinearLayoutManager; otherwise the loaded List.
     */
    public final Object first;
    /**
     * Kind 0: the RecyclerView to scroll; otherwise the GameInfoListActivity.
     */
    public final Object second;

    public ScrollTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.first;
                RecyclerView recyclerView = (RecyclerView) this.second;
                Intrinsics.checkNotNullParameter(recyclerView, "$this_scroll2Pos");
                View findViewByPosition = linearLayoutManager.findViewByPosition(linearLayoutManager.findLastVisibleItemPosition());
                // Scrolling by the view's top offset moves that view to the top edge. For example,
                // if the last visible item's top is at 600 px, the list scrolls by 600 px and that
                // item becomes the first row. If the view is not found, the offset is 0 and
                // nothing moves.
                recyclerView.scrollBy(0, findViewByPosition != null ? findViewByPosition.getTop() : 0);
                return;
            default:
                Collection list = (List) this.first;
                GameInfoListActivity gameInfoListActivity = (GameInfoListActivity) this.second;
                GameInfoListActivity.Companion companion = GameInfoListActivity.Companion;
                Intrinsics.checkNotNullParameter(list, "$it");
                Intrinsics.checkNotNullParameter(gameInfoListActivity, "this$0");
                // The flag is cleared before scrolling, so later runs with new data do not scroll
                // again. An empty list leaves the flag set for a later run.
                if (!list.isEmpty() && gameInfoListActivity.scrollToUnbind) {
                    gameInfoListActivity.scrollToUnbind = false;
                    ActivityGameInfoListBinding activityGameInfoListBinding = gameInfoListActivity.binding;
                    if (activityGameInfoListBinding != null) {
                        RecyclerView recyclerView2 = activityGameInfoListBinding.rvGames;
                        if (gameInfoListActivity.headerAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("headerAdapter");
                            throw null;
                        }
                        ListAdapter gameBindAdapter = gameInfoListActivity.gameBindAdapter;
                        if (gameBindAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("gameBindAdapter");
                            throw null;
                        }
                        // Example: with 3 items in gameBindAdapter, position 4 is scrolled into
                        // view.
                        recyclerView2.scrollToPosition(gameBindAdapter.getItemCount() + 1);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
        }
    }
}
