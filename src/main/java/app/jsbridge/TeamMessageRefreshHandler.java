/*
 * Passes the page's boolean success value on to the app. It posts a ModifyMyTeamEvent and a
 * RefreshTeamMessageEvent on the default EventBus, both carrying that value. It sends no reply to
 * the page, returns true, and its list of supported methods is empty.
 */
package app.jsbridge;

import com.netease.nim.uikit.business.team.event.RefreshTeamMessageEvent;
import com.netease.uu.fragment.WebViewFragment;

import app.events.ModifyMyTeamEvent;
import com.netease.lava.nertc.base.CollectionUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public final class TeamMessageRefreshHandler extends JsJumper {

    public final ArrayList<String> supportedMethods = CollectionUtils.newArrayList(new String[]{});

    @Override
    public final boolean jump(WebViewFragment fragment) {
        boolean success = getDataBoolean("success");
        EventBus.getDefault().post(new ModifyMyTeamEvent(success));
        EventBus.getDefault().post(new RefreshTeamMessageEvent(success));
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return supportedMethods;
    }
}
