/*
 * Records a failed virtual game install, passing OthersLog a fixed event name and the game id
 * under "gid".
 */
package com.netease.uu.model.log.uzone;

import com.google.gson.JsonObject;
import com.netease.uu.model.log.OthersLog;

public class VirtualGameInstallFailedLog extends OthersLog {

  public VirtualGameInstallFailedLog(String gid) {
    super("VIRTUAL_GAME_INSTALL_FAILED", makeValue(gid));
  }

  /**
   * The payload has one key, holding the given id.
   */
  private static JsonObject makeValue(String gid) {
    JsonObject jsonObject = new JsonObject();
    jsonObject.addProperty("gid", gid);
    return jsonObject;
  }
}
