/*
 * Builds its data through direct API calls: a post by the signed-in user, then a comment on it by
 * a second user sent through the comment proxy. The test then opens the message tab and waits for
 * the comment fragment's row at adapter position 1 to bind, and checks that row's reply text.
 * Clicking the row must start PostsCommentDetailActivity with the comment's id as the cid extra.
 * That activity is built from the captured intent and must show the comment text.
 */
package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.PostsCommentDetailActivity;
import com.netease.uu.adapter.InteractionMessageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class CommentMessageFragmentTest {
    /** Another user comments on my post: the message tab's comment list shows it, and its row opens the comment's detail. */
    @Test
    public void commentOnMyPostShowsAndOpens() throws Exception {
        SignedInApp app = new SignedInApp("13900001011");
        // Creating the post with the app's own session id makes it belong to the signed-in user,
        // and the returned post_id links the comment to it.
        String pid = app.call(AppPrefs.getSessionId(), "POST", "/a/v1/community/post/new", "{\"coid\":\"c1\",\"content\":\"mine\"}").get("post_id").getAsString();
        String other = app.otherUser("13900001012");
        // The category parameter carries the post id and ties the comment to the post;
        // result.msg_id is the comment id that the detail screen later receives as cid.
        String cid = app.call(other, "POST", "/a/v1/comment/proxy", "{\"method\":\"POST\",\"path\":\"/message/apps/uu/server/create_message\",\"params\":{\"category\":\"" + pid + "\",\"content\":\"nice one\"}}")
                .getAsJsonObject("result").get("msg_id").getAsString();

        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_message);
        CommentMessageFragment comments = app.main.messageFragment.commentFragment;
        // Both conditions are needed: the adapter can hold items before position 1 is laid out,
        // and row returns null until then.
        SignedInApp.await(() -> comments.interactionAdapter.getItemCount() > 0 && row(comments) != null);
        InteractionMessageAdapter.InteractionMessageHolder row = row(comments);
        assertEquals("nice one", row.binding.tvReplyContent.getText().toString());

        row.binding.llReplyContent.performClick();
        Intent next = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(PostsCommentDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(cid, next.getStringExtra("cid"));
        PostsCommentDetailActivity detail = Robolectric.buildActivity(PostsCommentDetailActivity.class, next).setup().get();
        SignedInApp.await(() -> SignedInApp.texts(detail).contains("nice one"));
        // Asserted again after the wait with the screen's text list as the message, so a failure
        // prints what was actually shown.
        assertTrue(SignedInApp.texts(detail).toString(), SignedInApp.texts(detail).contains("nice one"));
    }

    private static InteractionMessageAdapter.InteractionMessageHolder row(CommentMessageFragment f) {
        // The cast requires position 1 to hold an InteractionMessageHolder; in the same list,
        // MessageFragmentTest reads position 0 as the header holder.
        return (InteractionMessageAdapter.InteractionMessageHolder) f.binding.recyclerView.findViewHolderForAdapterPosition(1);
    }
}
