/*
 * Creates a post as the signed-in user and has a second user like it through the API. The test
 * then opens the message tab and waits for the header at position 0 of the comment list to show 1
 * on its replyBadge. Clicking the header's likes container must start LikeMessageActivity. That
 * activity is built from the captured intent, and its adapter must hold exactly one item.
 */
package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.LikeMessageActivity;
import com.netease.uu.adapter.CommentMessageHeaderAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
    /** Another user likes my post: the message tab's likes badge counts it and the likes list shows who. */
    @Test
    public void likeOfMyPostShowsOnTheMessageTab() throws Exception {
        SignedInApp app = new SignedInApp("13900001001");
        String pid = app.call(AppPrefs.getSessionId(), "POST", "/a/v1/community/post/new", "{\"coid\":\"c1\",\"content\":\"mine\"}").get("post_id").getAsString();
        String other = app.otherUser("13900001002");
        // The body is null because the like endpoint takes only the post id in its path.
        app.call(other, "POST", "/a/v1/community/like/" + pid, null);

        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_message);
        CommentMessageFragment comments = app.main.messageFragment.commentFragment;
        SignedInApp.await(() -> header(comments) != null && "1".contentEquals(header(comments).replyBadge.getText()));
        assertEquals("1", header(comments).replyBadge.getText().toString());

        header(comments).likesContainer.performClick();
        Intent next = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(LikeMessageActivity.class.getName(), next.getComponent().getClassName());
        LikeMessageActivity likes = Robolectric.buildActivity(LikeMessageActivity.class, next).setup().get();
        SignedInApp.await(() -> likes.mAdapter.getItemCount() > 0);
        // Exactly one item, the second user's like, so an extra or duplicated entry fails here.
        assertEquals(1, likes.mAdapter.getItemCount());
    }

    private static com.netease.uu.common.databinding.HeaderCommentMessageBinding header(CommentMessageFragment f) {
        CommentMessageHeaderAdapter.HeaderViewHolder h = (CommentMessageHeaderAdapter.HeaderViewHolder) f.binding.recyclerView.findViewHolderForAdapterPosition(0);
        // Returns null while the header holder is not yet laid out, letting the wait poll instead
        // of throwing.
        return h == null ? null : h.headerAdapter.getBinding();
    }
}
