package app.image;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.Post;
import com.netease.uu.model.log.community.PostListItemStayDurationLog;

import app.eventlog.EventLogger;

/**
 * How long each post of a community's post list stayed on screen (see ListExposureTracker),
 * reported as a community-detail stay log with the list's category when the list flushes.
 */
public final class PostListExposureTracker extends ListExposureTracker {
    public final String communityId;
    public final int style;
    public final CommunityCategory category;

    public PostListExposureTracker(RecyclerView list, String communityId, int style, CommunityCategory category) {
        super(list);
        this.communityId = communityId;
        this.style = style;
        this.category = category;
    }

    /** Starts timing the posts now on screen. */
    public void startTracking() {
        checkVisibleItems();
    }

    @Override
    public Object getEntryData(RecyclerView.ViewHolder viewHolder) {
        return viewHolder instanceof CommonPostHolder ? ((CommonPostHolder) viewHolder).post : null;
    }

    @Override
    public String getItemKey(RecyclerView.ViewHolder viewHolder) {
        Post post = (Post) getEntryData(viewHolder);
        return post != null ? post.postId : null;
    }

    @Override
    public void onExposureReported(String key, long exposeTime, Object data) {
        if (data instanceof Post) {
            EventLogger.logEvent(PostListItemStayDurationLog.communityDetail((Post) data, exposeTime,
                    category != null ? category.id : null, category != null ? category.name : null));
        }
    }
}
