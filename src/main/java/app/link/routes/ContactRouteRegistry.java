/*
 * Maps three community-scheme links, for team members, contacts and user info, to the activity
 * class names the router opens for them.
 */
package app.link.routes;

import app.link.registry.RouteRegistry;
import app.link.router.Router;

public final class ContactRouteRegistry implements RouteRegistry {

    @Override
    public final void register() {
        Router router = Router.INSTANCE;
        Router.register("uu-community://advanced_team_member", "com.netease.ps.im.activity.AdvancedTeamMemberActivity");
        Router.register("uu-community://contact", "com.netease.ps.im.activity.ContactsActivity");
        Router.register("uu-community://user_info", "com.netease.ps.im.activity.UserInfoActivity");
    }
}
