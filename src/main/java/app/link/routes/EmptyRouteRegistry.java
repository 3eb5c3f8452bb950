/*
 * A route registry whose register call adds no routes at all.
 */
package app.link.routes;

import app.link.registry.RouteRegistry;

public final class EmptyRouteRegistry implements RouteRegistry {
    @Override
    public final void register() {

    }
}
