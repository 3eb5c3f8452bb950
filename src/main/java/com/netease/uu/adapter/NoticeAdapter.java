/*
 * Shows a paged list of notices with title, summary and a yyyy-MM-dd date, dimming notices already
 * read. PagedListAdapter supplies items and may return null placeholders for positions not yet
 * loaded, for which the row is blanked and made unclickable. Rows are matched by notice id and
 * bound again when equals reports a change.
 */
package com.netease.uu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ItemNoticeListBinding;
import com.netease.uu.model.Notice;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class NoticeAdapter extends PagedListAdapter<Notice, NoticeAdapter.NoticeViewHolder> {

    /**
     * Holds no state, so one shared instance serves every adapter.
     */
    public static NoticeDiffCallback DIFF_CALLBACK = new NoticeDiffCallback();

    public NoticeAdapter() {
        super(DIFF_CALLBACK);
    }

    @NonNull
    @Override
    public NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNoticeListBinding binding = ItemNoticeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new NoticeViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull NoticeViewHolder holder, int position) {
        // Null for a placeholder position whose page has not loaded yet.
        final Notice notice = getItem(position);
        Context context = holder.binding.getRoot().getContext();
        if (notice != null) {
            holder.binding.title.setText(notice.title);
            holder.binding.summary.setText(notice.summary);
            // notice.time is taken as epoch milliseconds; a new formatter is built per bind, using
            // the device locale and time zone.
            holder.binding.time.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(notice.time)));
            // Read notices show title and summary in light gray; unread ones show a black title
            // and gray summary.
            if (notice.readed) {
                holder.binding.summary.setTextColor(ContextCompat.getColor(context, R.color.common_light_gray));
                holder.binding.title.setTextColor(ContextCompat.getColor(context, R.color.common_light_gray));
            } else {
                holder.binding.summary.setTextColor(ContextCompat.getColor(context, R.color.common_gray));
                holder.binding.title.setTextColor(ContextCompat.getColor(context, R.color.common_black));
            }
            holder.binding.time.setTextColor(ContextCompat.getColor(context, R.color.common_light_gray));
            // A new listener per bind holds the notice shown now, not one left from a recycled
            // row.
            holder.itemView.setOnClickListener(new NoticeClickListener(notice));

        } else {
            // Clearing text and the listener keeps a recycled row from showing or opening an
            // earlier notice.
            holder.binding.title.setText("");
            holder.binding.summary.setText("");
            holder.binding.time.setText("");
            holder.itemView.setOnClickListener(null);

        }
    }

    public static final class NoticeViewHolder extends RecyclerView.ViewHolder {

        public final ItemNoticeListBinding binding;

        public NoticeViewHolder(ItemNoticeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    public static class NoticeDiffCallback extends DiffUtil.ItemCallback<Notice> {
        @Override
        public boolean areItemsTheSame(@NonNull Notice oldItem, @NonNull Notice newItem) {
            // Matched by id; the old item's id must be non-null or equals throws.
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Notice oldItem, @NonNull Notice newItem) {
            return oldItem.equals(newItem);
        }
    }

}
