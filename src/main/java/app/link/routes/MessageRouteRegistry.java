/*
 * Registers like-message and favorite-message links under two URI schemes, so each of the two
 * activities is reachable from either scheme; one register call adds four routes.
 */
package app.link.routes;

import app.link.registry.RouteRegistry;
import app.link.router.Router;

public final class MessageRouteRegistry implements RouteRegistry {

    @Override
    public final void register() {
        Router router = Router.INSTANCE;
        Router.register("uu-community://like_message", "com.netease.uu.activity.LikeMessageActivity");
        Router.register("uu-community://favorite_message", "com.netease.uu.activity.FavoriteMessageActivity");
        Router.register("uu-mobile://like_message", "com.netease.uu.activity.LikeMessageActivity");
        Router.register("uu-mobile://favorite_message", "com.netease.uu.activity.FavoriteMessageActivity");
    }
}
