package com.netease.uu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.eventlog.EventLogger;
import app.imgroup.AppLinkRouter;
import listener.ViewClickListener;

import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.common.databinding.ItemNoticeListBinding;
import com.netease.uu.model.PostCheckNotice;
import com.netease.uu.model.log.ReviewNoticeClickLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Diffs audit notices by id for identity and by equals() for content, so rows are only rebound
 * when a notice's fields change.
 */
public class PostAuditNoticeAdapter extends ListAdapter<PostCheckNotice, PostAuditNoticeAdapter.NoticeViewHolder> {
    public static DiffUtil.ItemCallback<PostCheckNotice> diffCallback = new DiffUtil.ItemCallback<PostCheckNotice>() {
        @Override
        public final boolean areItemsTheSame(@NonNull PostCheckNotice oldItem, @NonNull PostCheckNotice newItem) {
            // Assumes every notice has a non-null id; a null id on the old item throws here.
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public final boolean areContentsTheSame(@NonNull PostCheckNotice oldItem, @NonNull PostCheckNotice newItem) {
            return oldItem.equals(newItem);
        }
    };

    public PostAuditNoticeAdapter() {
        super(diffCallback);
    }

    /**
     * Every row uses the same notice layout; viewType is ignored.
     */
    @NonNull
    @Override
    public final PostAuditNoticeAdapter.NoticeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemNoticeListBinding binding = ItemNoticeListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PostAuditNoticeAdapter.NoticeViewHolder(binding);
    }


    @Override
    public final void onBindViewHolder(@NonNull PostAuditNoticeAdapter.NoticeViewHolder holder, int position) {
        PostCheckNotice notice = getItem(position);
        holder.bind(notice);
    }

    public final class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final ItemNoticeListBinding binding;

        public NoticeViewHolder(ItemNoticeListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * A null notice clears the row and drops its click handler, so a recycled view keeps
         * neither the old text nor the old click target.
         */
        public final void bind(@Nullable final PostCheckNotice notice) {
            Context context = binding.getRoot().getContext();

            if (notice != null) {
                binding.title.setText(notice.title);
                binding.summary.setText(notice.summary);
                // Date treats the timestamp as milliseconds, and the text is year-month-day in the
                // device's default time zone.
                binding.time.setText((new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())).format(new Date(notice.getTimestamp())));
                // Read notices are greyed out entirely. Unread ones get a dark title and a
                // mid-grey summary.
                if (!notice.getUnread()) {
                    binding.summary.setTextColor(ContextCompat.getColor(context, R.color.common_light_gray));
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.common_light_gray));
                } else { // unread
                    binding.summary.setTextColor(ContextCompat.getColor(context, R.color.common_gray));
                    binding.title.setTextColor(ContextCompat.getColor(context, R.color.common_black));
                }
                binding.time.setTextColor(ContextCompat.getColor(context, R.color.common_light_gray));

                itemView.setOnClickListener(new ViewClickListener() {
                    @Override
                    public final void onViewClick(View view) {
                        // The in-app router gets the first chance at the URL. Only when it
                        // declines is the click logged and the web view opened.
                        if (!AppLinkRouter.handleNullableUrl(view.getContext(), notice.url)) {
                            EventLogger.logEvent(new ReviewNoticeClickLog());
                            WebViewActivity.launch(view.getContext(), "", notice.url);
                        }
                        // The notice is changed in place, so the list sees no update. Rebinding
                        // redraws the read colours right away.
                        notice.setUnread(false);
                        bind(notice);
                    }
                });
            } else {
                binding.title.setText("");
                binding.summary.setText("");
                binding.time.setText("");
                itemView.setOnClickListener(null);
            }
        }
    }
}
