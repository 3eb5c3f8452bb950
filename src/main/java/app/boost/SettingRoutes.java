/*
 * Groups the settings and push-settings scheme handlers.
 */
package app.boost;

import app.handle.SchemeHandlerGroup;

public final class SettingRoutes extends SchemeHandlerGroup {
  public SettingRoutes() {
    handlers.add(new SettingRoute());
    handlers.add(new PushSettingRoute());
  }
}
