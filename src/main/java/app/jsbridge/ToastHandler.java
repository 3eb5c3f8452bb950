/*
 * Handles the show_message page request by showing its msg value as a toast. A msg that fails
 * isNotEmpty shows nothing. In both cases jump returns true and sends no reply to the page.
 */
package app.jsbridge;

import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.widget.UUToast;

import com.netease.lava.nertc.base.CollectionUtils;

import java.util.ArrayList;

import static util.DataChecks.isNotEmpty;

public final class ToastHandler extends JsJumper {

    public final ArrayList<String> supportedMethods = CollectionUtils.newArrayList(new String[]{"show_message"});

    @Override
    public final boolean jump(WebViewFragment fragment) {
        String msg = getDataString("msg");
        if (isNotEmpty(msg)) {
            UUToast.display(msg);
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
