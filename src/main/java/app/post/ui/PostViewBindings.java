package app.post.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.widget.CoverImageView;
import com.netease.uu.widget.LevelMedalView;
import com.netease.uu.widget.PostImagesLayout;
import com.netease.uu.widget.SuffixTextView;
import com.netease.uu.widget.UserTitleView;

/**
 * View accessors for one post item. Listeners here reach views only through them, for example
 * imagesLayout() to find the tagged video player and voteTotalView() with voteCountView() for vote
 * totals.
 */
public interface PostViewBindings {
    ImageView avatarView();

    View dividerView();

    View footerContainerView();

    TextView voteTotalView();

    TextView followView();

    TextView voteCountView();

    ImageView mediaIconView();

    PostImagesLayout imagesLayout();

    SuffixTextView contentView();

    TextView nicknameView();

    CoverImageView coverView();

    UserTitleView userTitleView();

    TextView likeCountView();

    TextView commentCountView();

    TextView createTimeView();

    ConstraintLayout contentLayout();

    View rootView();

    TextView sourceView();

    TextView tagView();

    LevelMedalView levelMedalView();

    TextView voteTitleView();

    RecyclerView recyclerView();

    View voteContainerView();

    TextView voteParticipateView();
}
