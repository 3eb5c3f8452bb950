/*
 * Holds the app's scheme handlers in one static, insertion-ordered set that is built when the
 * class loads. The singleton instance carries no state of its own.
 */
package app.handle;

import app.boost.AboutUsHandler;
import app.boost.BaikeDetailHandler;
import app.boost.BrowserHandler;
import app.boost.CommunityLinkRegistry;
import app.boost.ImLinkRegistry;
import app.boost.IntentHandler;
import app.boost.JoinQqGroupHandler;
import app.boost.JumpRoute;
import app.boost.LoginRoute;
import app.boost.MessageListRoute;
import app.boost.NoticeRoutes;
import app.boost.OpenWxMiniProgramHandler;
import app.boost.PostRoutes;
import app.boost.PubgChangeClothesRoute;
import app.boost.PushMessageRoutes;
import app.boost.SettingRoutes;
import app.boost.UserAgreementRoute;
import app.boost.UserFeedbackRoute;
import app.boost.UserLinkRegistry;

import com.netease.uu.utils.UUSchemeHandler;

import java.util.LinkedHashSet;

public final class SchemeRegistry {
    public static final SchemeRegistry instance = new SchemeRegistry();
    /**
     * The raw LinkedHashSet keeps registration order, so where two handlers could answer the same
     * host, their position here decides which one is asked first.
     */
    public static final LinkedHashSet schemes = new LinkedHashSet<>();

    // The handlers of the app's link hosts; the router asks them in this order.
    static {
        // The set is filled once in this static block. Adding a handler means adding a line here
        // at the position where it should be asked.
        schemes.add(new CommunityLinkRegistry());
        schemes.add(new UserLinkRegistry());
        schemes.add(new ImLinkRegistry());
        schemes.add(new SettingRoutes());
        schemes.add(new NoticeRoutes());
        schemes.add(new PostRoutes());
        schemes.add(new PushMessageRoutes());
        schemes.add(new MessageListRoute());
        schemes.add(new AboutUsHandler());
        schemes.add(new UserAgreementRoute());
        schemes.add(new UserFeedbackRoute());
        schemes.add(new BaikeDetailHandler());
        schemes.add(new BrowserHandler());
        schemes.add(new IntentHandler());
        schemes.add(new OpenWxMiniProgramHandler());
        schemes.add(new JoinQqGroupHandler());
        schemes.add(new JumpRoute());
        schemes.add(new LoginRoute());
        schemes.add(new PubgChangeClothesRoute());
        // webview, open_my_collection and boost_webview: the scheme handler's own switch
        schemes.add(new UUSchemeHandler());
    }
}
