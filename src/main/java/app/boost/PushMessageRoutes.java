/*
 * Groups the like-message and favorite-message scheme handlers.
 */
package app.boost;

import app.handle.SchemeHandlerGroup;

public final class PushMessageRoutes extends SchemeHandlerGroup {
  public PushMessageRoutes() {
    handlers.add(new LikeMessageRoute());
    handlers.add(new FavoriteMessageRoute());
  }
}
