/*
 * Groups the notice detail and notice list scheme handlers into one handler group.
 */
package app.boost;

import app.handle.SchemeHandlerGroup;

public final class NoticeRoutes extends SchemeHandlerGroup {
  public NoticeRoutes() {
    handlers.add(new NoticeDetailRoute());
    handlers.add(new NoticeListRoute());
  }
}
