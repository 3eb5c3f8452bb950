/*
 * Click listener that calls the named script function with no argument while the fragment still
 * has a WebView. Otherwise it shows the param_error string as a toast.
 */
package app.jsbridge;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.widget.UUToast;

import listener.ViewClickListener;

public final class ViewClickHandler extends ViewClickListener {

    public final WebViewFragment fragment;
    public final String callbackName;

    public ViewClickHandler(WebViewFragment webViewFragment, String callbackName) {
        this.fragment = webViewFragment;
        this.callbackName = callbackName;
    }

    @Override
    public final void onViewClick(View v) {
        if (this.fragment.getWebView() != null) {
            this.fragment.callJs(this.callbackName, null);
        } else {
            UUToast.display(R.string.param_error);
        }
    }
}
