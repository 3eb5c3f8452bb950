package com.netease.uu.adapter;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Starts dragging a chosen image of the nine-grid on a long press (the drag callback itself does
 * not start drags on long press). The add tile past the images and images flagged disableEdit
 * cannot be dragged. Touches are only watched, never intercepted.
 */
public final class NineGridDragAttachListener implements RecyclerView.OnItemTouchListener {
    public final RecyclerView recyclerView;
    public final NineGridImageAdapter adapter;
    private final GestureDetector detector;

    public NineGridDragAttachListener(RecyclerView recyclerView, NineGridImageAdapter adapter) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.detector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                startDrag(e);
            }
        });
    }

    void startDrag(MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        ItemTouchHelper helper = adapter.getItemTouchHelper();
        if (child == null || helper == null) {
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(child);
        int position = holder.getBindingAdapterPosition();
        if (position >= 0 && position < adapter.getImages().size()
                && !adapter.getImages().get(position).getDisableEdit()) {
            helper.startDrag(holder);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
