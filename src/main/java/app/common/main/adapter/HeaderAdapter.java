package app.common.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The adapter a PullToRefreshRecyclerView takes: a RecyclerView adapter whose first row is the
 * pull-to-refresh header.
 */
public abstract class HeaderAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
