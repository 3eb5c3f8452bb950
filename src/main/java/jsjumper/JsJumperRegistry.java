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
import app.jsbridge.PostActionsHandler;
import app.jsbridge.TeamMembershipHandler;
import app.jsbridge.TeamMessageRefreshHandler;
import app.jsbridge.ToastHandler;
import app.jsbridge.TutorialLinkJumper;
import app.jsbridge.UserCenterJumper;
import app.jsbridge.UserInfoHandler;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The JS bridge handlers a web page can call, in the order they are asked: the first whose
 * supports() accepts a method name handles the call.
 */
public final class JsJumperRegistry {
    public static final List<JsJumper> jumpers = Collections.unmodifiableList(Arrays.asList(
            new ApiRequestJumper(),
            new PostActionsHandler(),
            new UserInfoHandler(),
            new AppInfoHandler(),
            new JoinTeamHandler(),
            new TeamMembershipHandler(),
            new TeamMessageRefreshHandler(),
            new LoginUserInfoHandler(),
            new TutorialLinkJumper(),
            new ImagePickJumper(),
            new FeedbackJumper(),
            new ToastHandler(),
            new UserCenterJumper(),
            new BrowsePostHandler(),
            new CollectPostTaskHandler(),
            new ActivityFlagJumper()));

    private JsJumperRegistry() {
    }
}
