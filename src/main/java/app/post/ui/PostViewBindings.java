/*
 * An interface through which post holders reach the views of a post item layout, so holder code
 * depends on these accessors rather than on a concrete layout class. The holders here use rootView
 * for a Context, imagesLayout to find the tagged video player, and the vote total and vote count
 * views to show vote figures.
 */
package app.post.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.widget.CoverImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

public interface PostViewBindings {
    View rootView();

    PostImagesLayout imagesLayout();

    ImageView mediaIconView();

    TextView nicknameView();

    UserTitleView userTitleView();

    LevelMedalView levelMedalView();

    TextView commentCountView();

    View footerContainerView();

    SuffixTextView contentView();

    TextView titleView();

    CoverImageView coverView();

    View voteContainerView();

    TextView voteTitleView();

    TextView voteTotalView();

    TextView voteRemainTimeView();

    TextView voteCountView();

    RecyclerView recyclerView();

    ImageView linkIconView();

    TextView linkTitleView();

    TextView linkJoinView();

    TextView sourceView();

    View menuView();

    TextView tagView();

    View likeContainerView();

    TextView likeCountView();
}
