/*
 * Checks that a comment's header level comes from the comment, not the viewer. Another account
 * seeds a post in c1 and writes a comment on it through the comment proxy. The viewer's saved
 * account extra is then set to level 5. PostsCommentDetailActivity is opened straight from an
 * intent carrying only the comment id. Once the comment text shows, the level view must read
 * "Lv.1".
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.netease.uu.SignedInApp;
import com.netease.uu.model.response.AccountExtraResponse;

import app.image.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class PostsCommentOtherUserLevelTest {
    /** The viewer, at level 5, opens another user's comment, which carries no level: the header shows the default level, not the viewer's. */
    @Test
    public void anotherUsersCommentDoesNotShowTheViewersLevel() throws Exception {
        SignedInApp app = new SignedInApp("13900003103");
        String other = app.otherUser("13900003104");
        String pid = Seed.post(app.server, "13900003104", "c1", "Talk here");
        // The post id goes in as category, and the new comment's id is read from result.msg_id.
        String cid = app.call(other, "POST", "/a/v1/comment/proxy", "{\"method\":\"POST\",\"path\":\"/message/apps/uu/server/create_message\",\"params\":{\"category\":\"" + pid + "\",\"content\":\"Not mine\"}}")
                .getAsJsonObject("result").get("msg_id").getAsString();
        // Saved before the screen opens, so a level taken from the viewer would show as 5.
        AppPrefs.saveAccountExtra(new Gson().fromJson("{\"level_info\":{\"level\":5,\"cur_exp\":0,\"total_exp\":100,\"battery\":0}}", AccountExtraResponse.class));
        Application ctx = RuntimeEnvironment.getApplication();
        PostsCommentDetailActivity detail = Robolectric.buildActivity(PostsCommentDetailActivity.class,
                new Intent(ctx, PostsCommentDetailActivity.class).putExtra("cid", cid)).setup().get();
        // The header is checked only after the comment's text has loaded, so it reflects the
        // loaded comment.
        SignedInApp.await(() -> SignedInApp.texts(detail).contains("Not mine"));
        assertTrue(SignedInApp.texts(detail).toString(), SignedInApp.texts(detail).contains("Not mine"));
        assertEquals("Lv.1", detail.headerBinding.levelView.getText().toString());
    }
}
