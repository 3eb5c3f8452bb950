package jsjumper;

import app.jsbridge.ActivityFlagJumper;
import app.jsbridge.ApiRequestJumper;
import app.jsbridge.AppInfoHandler;
import app.jsbridge.BrowsePostHandler;
import app.jsbridge.CollectPostTaskHandler;
import app.jsbridge.FeedbackJumper;
import app.jsbridge.ImagePickJumper;
import app.jsbridge.JoinTeamHandler;
import app.jsbridge.JsJumper;
import app.jsbridge.LoginUserInfoHandler;
import app.jsbridge.MoreEntranceHandler;
import app.jsbridge.NewFeedbackHandler;
import app.jsbridge.PostActionsHandler;
import app.jsbridge.ShareEntranceHandler;
import app.jsbridge.TeamMembershipHandler;
import app.jsbridge.TeamMessageRefreshHandler;
import app.jsbridge.ToastHandler;
import app.jsbridge.TutorialLinkJumper;
import app.jsbridge.UserCenterJumper;
import app.jsbridge.UserInfoHandler;
import com.netease.uu.web.JumperManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The JS bridge handlers a web page can call, in the order they are asked: the first whose
 * supports() accepts a method name handles the call.
 */
public final class JsJumperRegistry {
    public static final List<JsJumper> jumpers = new ArrayList<>();

    /**
     * Fills the list, once, at start-up; until then no handler matches and every call counts as
     * handled.
     */
    public static synchronized void init() {
        if (!jumpers.isEmpty()) {
            return;
        }
        jumpers.add(new ApiRequestJumper());
        jumpers.add(new PostActionsHandler());
        jumpers.add(new UserInfoHandler());
        jumpers.add(new AppInfoHandler());
        jumpers.add(new JoinTeamHandler());
        jumpers.add(new TeamMembershipHandler());
        jumpers.add(new TeamMessageRefreshHandler());
        jumpers.add(new LoginUserInfoHandler());
        jumpers.add(new TutorialLinkJumper());
        jumpers.add(new ImagePickJumper());
        jumpers.add(new FeedbackJumper());
        jumpers.add(new ToastHandler());
        jumpers.add(new UserCenterJumper());
        jumpers.add(new BrowsePostHandler());
        jumpers.add(new CollectPostTaskHandler());
        jumpers.add(new ActivityFlagJumper());
        jumpers.add(new ShareEntranceHandler());
        jumpers.add(new NewFeedbackHandler());
        jumpers.add(new MoreEntranceHandler());
        // The web jumpers' methods that none of the above answers (close_webview, view_images, ...).
        JumperManager.INSTANCE.init();
        jumpers.add(JumperManager.INSTANCE);
    }

    private JsJumperRegistry() {
    }
}
