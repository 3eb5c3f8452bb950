/*
 * Relays a finished thumbnail drag to the thumb action listener as a move from one position to
 * another; with no listener set the drag is not reported.
 */
package app.ui.adapter;

import com.netease.uu.adapter.ChosenImageThumbAdapter;
import com.netease.uu.listener.RecyclerViewDragCallback;

public final class ThumbDragCallback implements RecyclerViewDragCallback.DragCompleteListener {

    public final ChosenImageThumbAdapter.OnThumbActionListener listener;

    public ThumbDragCallback(ChosenImageThumbAdapter.OnThumbActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onDragComplete(int fromPosition, int toPosition) {
        ChosenImageThumbAdapter.OnThumbActionListener onThumbActionListener = this.listener;
        if (onThumbActionListener != null) {
            onThumbActionListener.onItemMove(fromPosition, toPosition);
        }
    }
}
