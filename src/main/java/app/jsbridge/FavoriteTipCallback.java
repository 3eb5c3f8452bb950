/*
 * A zero-argument callback that shows the "added to favourites" tip as a toast, and only while its
 * fragment is attached. It always returns Unit.
 */
package app.jsbridge;

import com.netease.sj.R;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.widget.UUToast;

public final class FavoriteTipCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final WebViewFragment fragment;

    @Override
    public final Object invoke() {
        // Fragment.getString needs an attached fragment, so the check keeps a detached fragment
        // from throwing.
        if (this.fragment.isAdded()) {
            UUToast.display(this.fragment.getString(R.string.already_add_favorite_and_publish));
        }
        return kotlin.Unit.INSTANCE;
    }

    public FavoriteTipCallback(WebViewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
