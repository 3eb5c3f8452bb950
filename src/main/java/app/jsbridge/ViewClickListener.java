/*
 * Click listener for a WebSearchPresenter item. On click it passes the owner, the item's URL and
 * the fragment to the static WebSearchPresenter.handleItemClick. The item is fixed when the
 * listener is built, so each item view needs its own instance.
 */
package app.jsbridge;

import android.view.View;

import com.netease.uu.fragment.WebViewFragment;

public final class ViewClickListener implements View.OnClickListener {

    public final WebSearchPresenter owner;
    public final WebSearchPresenter.Item item;
    public final WebViewFragment fragment;

    public ViewClickListener(WebSearchPresenter owner, WebSearchPresenter.Item item, WebViewFragment webViewFragment) {
        this.owner = owner;
        this.item = item;
        this.fragment = webViewFragment;
    }

    @Override
    public final void onClick(View v) {
        WebSearchPresenter owner = this.owner;
        WebSearchPresenter.Item item = this.item;
        WebViewFragment fragment = this.fragment;

        WebSearchPresenter.handleItemClick(owner, item.getItemUrl(), fragment);
    }
}
