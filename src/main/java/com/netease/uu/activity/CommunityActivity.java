/*
 * Shows one community's screen, identified by the id passed to start, which launch and the shorter
 * overloads all reach. onCreate closes at once without an id, otherwise wires back, retry and
 * follow clicks and calls load. load covers the screen with a skeleton and sends a CategoryRequest
 * whose CommunityLoadCallback receives this activity. showCommunityTab turns the category response
 * and the activity's fields into the tab fragment's arguments. The follow button sends a follow or
 * unfollow request with a callback holding this activity and the header. pendingAction holds one
 * deferred Runnable, run and cleared on the next onResume.
 */
package com.netease.uu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.sj.databinding.ActivityCommunityBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.fragment.CommunityTabFragment;
import com.netease.uu.model.CommunityCategory;
import com.netease.uu.model.CommunityHeader;
import com.netease.uu.model.PublishEntry;
import com.netease.uu.model.response.CommunityCategoriesResponse;
import com.netease.uu.widget.skeleton.Skeleton;
import com.netease.uu.widget.skeleton.ViewSkeletonScreen;

import java.util.ArrayList;
import java.util.List;

import app.community.request.CategoryRequest;
import app.image.NumberFormatter;
import app.ui.handlers.CommunityFollowCallback;
import app.ui.handlers.CommunityLoadCallback;
import app.ui.handlers.CommunityUnfollowCallback;
import community.follow.FollowCommunityRequest;
import community.follow.UnfollowCommunityRequest;
import listener.ViewClickListener;

/**
 * The community detail screen: the community's header (background, icon, name, post and follower
 * counts, follow button) over its category tabs (CommunityTabFragment). Opened with the community
 * id, optionally a category to select and a post to show first. The header and categories come
 * from one request (CommunityLoadCallback); follow and unfollow go through
 * CommunityFollowCallback / CommunityUnfollowCallback, which call back updateFollowButton and
 * updateStats.
 */
public final class CommunityActivity extends UUActivity {
    private static final String EXTRA_COMMUNITY_ID = "community_id";
    private static final String EXTRA_CATEGORY_ID = "category_id";
    private static final String EXTRA_POST_ID = "post_id";
    /**
     * The source is not stored in a field; load reads it from the intent again each time.
     */
    private static final String EXTRA_SOURCE = "source";

    public ActivityCommunityBinding binding;
    @Nullable
    public ViewSkeletonScreen skeletonScreen;
    public String communityId;
    @Nullable
    public String categoryId;
    @Nullable
    public String postId;
    @Nullable
    public CommunityHeader header;
    @Nullable
    public List<PublishEntry> publishEntries;
    /**
     * Both flags are copied into the tab fragment's arguments by showCommunityTab, so they must be
     * set before it runs.
     */
    public boolean enableUserPost;
    public boolean enableUserComment;
    public CommunityTabFragment tabFragment;
    /** Work put off while the fragment state is saved; run on the next resume. */
    @Nullable
    public Runnable pendingAction;

    /**
     * Opens the community with no category, post or source.
     */
    public static void start(Context context, String communityId) {
        start(context, communityId, null, null, null);
    }

    /**
     * Opens the community at a category and post, with no source.
     */
    public static void start(Context context, String communityId, @Nullable String categoryId, @Nullable String postId) {
        start(context, communityId, categoryId, postId, null);
    }

    public static void start(Context context, String communityId, @Nullable String categoryId,
                             @Nullable String postId, @Nullable String source) {
        Intent intent = new Intent(context, CommunityActivity.class);
        intent.putExtra(EXTRA_COMMUNITY_ID, communityId);
        intent.putExtra(EXTRA_CATEGORY_ID, categoryId);
        intent.putExtra(EXTRA_POST_ID, postId);
        intent.putExtra(EXTRA_SOURCE, source);
        // Starting an activity from a context that is not an Activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Same as the five-argument start.
     */
    public static void launch(Context context, String communityId, @Nullable String categoryId,
                              @Nullable String postId, @Nullable String source) {
        start(context, communityId, categoryId, postId, source);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCommunityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        communityId = getIntent().getStringExtra(EXTRA_COMMUNITY_ID);
        categoryId = getIntent().getStringExtra(EXTRA_CATEGORY_ID);
        postId = getIntent().getStringExtra(EXTRA_POST_ID);
        // A missing or empty id leaves nothing to load, so the screen closes.
        if (communityId == null || communityId.isEmpty()) {
            finish();
            return;
        }
        binding.toolbar.setNavigationOnClickListener(v -> finish());
        // Retry runs the same load as the first open.
        binding.errorView.retryText.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                load();
            }
        });
        binding.followButton.setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                onFollowClick();
            }
        });
        load();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The action is cleared before it runs, so an action that stores a new pendingAction keeps
        // it for the next resume.
        if (pendingAction != null) {
            Runnable action = pendingAction;
            pendingAction = null;
            action.run();
        }
    }

    /** Asks for the header and categories; the skeleton covers the screen until the answer. */
    private void load() {
        // load also runs from retry, so the error view is hidden and the app bar restored first.
        binding.errorView.getRoot().setVisibility(View.GONE);
        binding.appBar.setVisibility(View.VISIBLE);
        // The skeleton is kept in skeletonScreen so other code can reach it once the answer
        // arrives.
        skeletonScreen = Skeleton.bind(binding.getRoot()).load(R.layout.activity_skeleton_community_list).show();
        addRequest(new CategoryRequest(communityId, new CommunityLoadCallback(this, communityId, getIntent().getStringExtra(EXTRA_SOURCE))));
    }

    private void onFollowClick() {
        // Until the header has loaded, taps on the follow button are ignored.
        if (header == null) {
            return;
        }
        // Following needs no confirmation; only unfollowing opens the dialog.
        if (!header.getFollowed()) {
            follow(this, header);
            return;
        }
        // Unfollowing asks first; unfollow sits on the negative button as in the search screen.
        final CommunityHeader current = header;
        UUAlertDialog dialog = new UUAlertDialog(this);
        dialog.setMessage(R.string.cancel_follow_message);
        dialog.setNegativeButton(R.string.cancel_follow, new ViewClickListener() {
            @Override
            public void onViewClick(View v) {
                unfollow(CommunityActivity.this, current);
            }
        });
        // The positive button has no listener, so that choice does not unfollow.
        dialog.setPositiveButton(R.string.cancel_follow_back, null);
        dialog.show();
    }

    public static void follow(CommunityActivity activity, CommunityHeader header) {
        // The request uses the activity's communityId rather than an id from the header.
        activity.addRequest(new FollowCommunityRequest(activity.communityId, new CommunityFollowCallback(activity, header)));
    }

    public static void unfollow(CommunityActivity activity, CommunityHeader header) {
        activity.addRequest(new UnfollowCommunityRequest(activity.communityId, new CommunityUnfollowCallback(activity, header)));
    }

    public void updateFollowButton(CommunityHeader header) {
        // The selected state mirrors the followed flag, matching the text shown.
        binding.followButton.setText(header.getFollowed() ? R.string.account_followed : R.string.account_unfollow);
        binding.followButton.setSelected(header.getFollowed());
    }

    public void updateStats(CommunityHeader header) {
        // The post and follower counts are formatted separately and joined by two spaces.
        binding.statsView.setText(NumberFormatter.formatPostCount(header.getPostCount())
                + "  " + NumberFormatter.formatFollowCount(header.getFollows()));
    }

    /**
     * Puts the categories under the header as a CommunityTabFragment, selecting the category and
     * post the activity was opened with.
     */
    public static void showCommunityTab(CommunityActivity activity, CommunityCategoriesResponse response,
                                        String communityId, @Nullable String source) {
        Bundle args = new Bundle();
        args.putString("community_id", communityId);
        args.putBoolean("enable_user_post", activity.enableUserPost);
        args.putBoolean("enable_user_comment", activity.enableUserComment);
        // Null categories become an empty list, so the fragment always gets a list.
        args.putParcelableArrayList("categories", response.categories == null
                ? new ArrayList<CommunityCategory>() : new ArrayList<>(response.categories));
        args.putString("", activity.categoryId);
        args.putString("post_id", activity.postId);
        CommunityTabFragment fragment = new CommunityTabFragment();
        fragment.setArguments(args);
        activity.tabFragment = fragment;
        // commitAllowingStateLoss lets the commit proceed even after the state is saved instead of
        // throwing; each successful load replaces the previous tab fragment.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss();
    }
}
