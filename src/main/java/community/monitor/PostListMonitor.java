/*
 * Supplies CommunityScrollUtils.BaseListMonitor with the Post behind each RecyclerView holder.
 * Each recorded display time becomes a PostListItemStayDurationLog, which is saved through
 * EventLogger.
 */
package community.monitor;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.community.utils.CommunityScrollUtils;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.model.Post;
import com.netease.uu.model.log.community.PostListItemStayDurationLog;

import java.util.TreeSet;

public final class PostListMonitor extends CommunityScrollUtils.BaseListMonitor<Post> {

    public final int channelId;

    public final String tag;

    /**
     * A sorted, duplicate-free set of post ids; the constructor starts it empty.
     */
    public TreeSet<String> seenPostIds;

    public PostListMonitor(final RecyclerView view, final int channelId) {
        super(view);
        this.channelId = channelId;
        tag = null;
        seenPostIds = new TreeSet<>();
    }

    /** The search post list's rows: each post's stay is logged as a search-tab stay. */
    @Override
    public void recordItemDuration(String itemId, CommunityScrollUtils.ViewDisplayInfo<Post> viewDisplayInfo) {
        Post post = viewDisplayInfo.getData();
        // Rows without a Post are skipped, so no log is saved for them.
        if (post != null) {
            EventLogger.saveLog(PostListItemStayDurationLog.Companion.searchTab(post, viewDisplayInfo.getDisplayTime()));
        }
    }

    @Override
    public Post getItemPostByHolder(RecyclerView.ViewHolder holder) {
        // Holders other than CommonPostHolder yield null.
        return holder instanceof CommonPostHolder ? ((CommonPostHolder) holder).post : null;
    }

    @Override
    public Post getDataByHolder(RecyclerView.ViewHolder holder) {
        // Delegates to getItemPostByHolder, so both lookups always return the same Post.
        return getItemPostByHolder(holder);
    }
}
