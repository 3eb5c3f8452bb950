/*
 * Touch listener that starts a drag of a vote option when a finger goes down on it.
 */
package app.ui.adapter;

import android.view.MotionEvent;
import android.view.View;

import com.netease.uu.adapter.EditVoteOptionAdapter;

public final class OptionTouchListener implements View.OnTouchListener {
    public final EditVoteOptionAdapter.OptionViewHolder holder;

    public OptionTouchListener(EditVoteOptionAdapter.OptionViewHolder optionViewHolder) {
        this.holder = optionViewHolder;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        EditVoteOptionAdapter.OptionViewHolder optionViewHolder = this.holder;
        boolean z;
        // Action 0 is MotionEvent.ACTION_DOWN, so only the first touch of a gesture starts a drag;
        // returning true consumes every event, including moves and lifts.
        if (motionEvent == null || motionEvent.getAction() != 0) {
            z = false;
        } else {
            z = true;
        }
        if (z && view != null) {
            optionViewHolder.getOnDragStart().invoke(optionViewHolder);
        }
        return true;
    }
}
