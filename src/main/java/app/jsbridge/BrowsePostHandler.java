/*
 * Handles the request_post_permission bridge call by showing the push permission dialog, but only
 * when the page's scene is browse_post. The dialog is given the fragment's activity, the scene,
 * the browse_post string resource and no callback.
 */
package app.jsbridge;

import kotlin.collections.CollectionsKt;
import app.image.PushPermissionHelper;
import com.netease.sj.R;
import com.netease.uu.fragment.WebViewFragment;

import java.util.ArrayList;

public final class BrowsePostHandler extends JsJumper {
    public BrowsePostHandler() {
        super();
        this.params = CollectionsKt.arrayListOf(new String[]{"request_post_permission"});
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        String scene = this.getDataString("scene");
        // A null scene or any other scene skips the dialog; the comparison is case-sensitive.
        if (scene != null && scene.equals("browse_post")) {
            PushPermissionHelper.showPushPermissionDialog(fragment.getActivity(), scene, R.string.browse_post, null);
        }
        // Returns true on every path, whether or not the dialog was shown.
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    public final ArrayList<String> params;
}
