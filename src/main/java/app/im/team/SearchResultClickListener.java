/*
 * Routes a click to one of two actions picked by kind, using three untyped slots whose meaning
 * depends on kind. For kind 0 they hold a search-result view holder, its adapter and the TeamInfo;
 * for any other kind they hold a WebSearchPresenter, its jumper and a WebViewFragment. Each branch
 * casts the slots and null-checks them before acting.
 */
package app.im.team;

import android.view.View;

import com.netease.ps.im.adapter.IMTeamSearchAdapter;
import com.netease.ps.im.adapter.IMTeamSearchSelectCallback;
import com.netease.ps.im.databinding.ItemImTeamSearchBinding;
import com.netease.uu.fragment.WebViewFragment;

import app.image.AccountManager;
import app.im.response.TeamInfo;
import app.jsbridge.JsJumper;
import app.jsbridge.WebSearchPresenter;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultClickListener implements View.OnClickListener {
    /**
     * The slots are cast in onClick; a type that doesn't match the kind throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final int kind;

    public SearchResultClickListener(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every kind other than 0 takes the web-search path.
        switch (this.kind) {
            case 0:
                IMTeamSearchAdapter.IMTeamSelectViewHolder holder = (IMTeamSearchAdapter.IMTeamSelectViewHolder) this.first;
                IMTeamSearchAdapter searchAdapter = (IMTeamSearchAdapter) this.second;
                TeamInfo item = (TeamInfo) this.third;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Intrinsics.checkNotNullParameter(searchAdapter, "this$1");
                Intrinsics.checkNotNullParameter(item, "$item");
                // The context comes from the row's root view, and IMTeamSearchSelectCallback,
                // built from the adapter, item and holder, is handed to requireLogin.
                AccountManager.getInstance().requireLogin(((ItemImTeamSearchBinding) holder.binding).getRoot().getContext(), new IMTeamSearchSelectCallback(searchAdapter, item, holder));
                return;
            default:
                WebSearchPresenter presenter = (WebSearchPresenter) this.first;
                // second is cast to WebSearchPresenter.Jumper; its request data is passed to
                // openWithFragment with the fragment.
                JsJumper jumper = (WebSearchPresenter.Jumper) this.second;
                WebViewFragment fragment = (WebViewFragment) this.third;
                Intrinsics.checkNotNullParameter(presenter, "this$0");
                Intrinsics.checkNotNullParameter(jumper, "this$1");
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                WebSearchPresenter.openWithFragment(presenter, jumper.getRequestData(), fragment);
                return;
        }
    }
}
