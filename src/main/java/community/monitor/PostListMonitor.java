package community.monitor;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.community.utils.CommunityScrollUtils;
import com.netease.uu.model.Post;

import java.util.TreeSet;

public final class PostListMonitor extends CommunityScrollUtils.BaseListMonitor<Post> {

    public final int channelId;

    public final String tag;

    /**
     * A TreeSet keeps each post id once, in sorted order; adding an id already present leaves it
     * unchanged.
     */
    public TreeSet<String> seenPostIds;

    public PostListMonitor(final RecyclerView view, final int channelId) {
        super(view);
        this.channelId = channelId;
        tag = null;
        seenPostIds = new TreeSet<>();
    }
}
