/*
 * Seeds another user's post, reloads the home feed and clicks that post's row to capture the
 * intent it starts. Robolectric does not launch the next activity, so the WebViewActivity is built
 * separately from that intent. The page's bridge call is then faked through onJsAlert so the reply
 * bar knows the post, and the test taps favorite and waits for the server to record the request.
 * Finally it opens the My tab's fourth tab and expects the post's title first in the favorites
 * list.
 */
package com.netease.uu.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.Seed;

@RunWith(RobolectricTestRunner.class)
public class CollectionListingFragmentTest {
    /** A feed post opened and favorited from its page's reply bar then shows under the My tab's favorites. */
    @Test
    public void favoritedPostShowsInFavorites() throws Exception {
        SignedInApp app = new SignedInApp("13900001402");
        String pid = Seed.post(app.server, "13900001401", "c1", "Keep me");
        app.reloadHome();
        SignedInApp.await(() -> app.activity.findViewById(R.id.tv_post_title) != null
                && "Keep me".contentEquals(((TextView) app.activity.findViewById(R.id.tv_post_title)).getText()));
        View row = app.activity.findViewById(R.id.tv_post_title);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        // Clears intents started earlier, so getNextStartedActivity returns the one this click
        // starts.
        shadowOf(app.activity).clearNextStartedActivities();
        row.performClick();
        Intent page = shadowOf(app.activity).getNextStartedActivity();
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        WebView webView = web.webViewFragment.getWebView();
        // What the post page's script asks of the bridge once it has loaded the post.
        String call = "{\"method\":\"show_posts_comment_ui\",\"data\":{\"coid\":\"c1\",\"pid\":\"" + pid + "\",\"favorite_num\":0,\"favorite_state\":false}}";
        // onJsAlert is the route by which the page's JSON call reaches the bridge here; the
        // JsResult callback does nothing.
        shadowOf(webView).getWebChromeClient().onJsAlert(webView, webView.getUrl(), call, new JsResult(r -> { }));
        web.findViewById(R.id.favorite_layout).performClick();
        SignedInApp.await(() -> app.server.received.contains("POST /a/v1/community/favorite/" + pid));
        app.main.binding.bottomNavView.setSelectedItemId(R.id.navigation_my);
        SignedInApp.await(() -> app.main.myFragment != null && app.main.myFragment.binding != null);
        app.main.myFragment.binding.tabLayout.getTabAt(3).select(); // "Favorites"
        RecyclerView[] list = new RecyclerView[1];
        // The array slot lets the lambda keep the list it found for use after the wait, which also
        // requires more than one child before child 0 is read.
        SignedInApp.await(() -> (list[0] = favorites(app)) != null && list[0].getChildCount() > 1);
        assertEquals("Keep me", ((TextView) list[0].getChildAt(0).findViewById(R.id.tv_post_title)).getText().toString());
    }

    private static RecyclerView favorites(SignedInApp app) {
        for (androidx.fragment.app.Fragment f : app.main.myFragment.getChildFragmentManager().getFragments()) {
            // Only a fragment whose view exists counts, since its binding belongs to a created
            // view; returning null keeps the wait polling.
            if (f instanceof CollectionListingFragment && f.getView() != null) return ((CollectionListingFragment) f).binding.recyclerView;
        }
        return null;
    }
}
