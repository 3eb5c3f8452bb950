/*
 * Registers the main screen and about-us links with the router, each mapping a scheme URI to an
 * activity class name.
 */
package app.link.routes;

import app.link.registry.RouteRegistry;
import app.link.router.Router;

public final class MainRouteRegistry implements RouteRegistry {

    @Override
    public final void register() {
        Router router = Router.INSTANCE;
        Router.register("uu-community://main", "com.netease.sj.activity.MainActivity");
        Router.register("uu-community://about_us", "com.netease.uu.activity.AboutUsActivity");
    }
}
