/*
 * Builds the "BOOST_FAILED" event. It carries the error code, the gid, an optional
 * network_available flag, and the network stack read from AppState. Both constructors share one
 * static builder, and they differ only in whether a flag is passed.
 */
package com.netease.uu.model.log.boost;

import com.google.gson.JsonObject;
import com.netease.uu.model.ErrorCode;
import com.netease.uu.model.log.OthersLog;

import app.core.main.util.AppState;

public class BoostFailedLog extends OthersLog {
    /**
     * code must be non-null, because its errorCode field is read directly.
     */
    private static JsonObject makeValue(ErrorCode code, String gid, Boolean vpnOn) {
        JsonObject values = new JsonObject();
        values.addProperty("error_code", code.errorCode);
        values.addProperty("gid", gid);
        // The three-argument constructor autoboxes its boolean, so the key is always present
        // there. The two-argument constructor passes null, which leaves network_available out.
        if (vpnOn != null) {
            values.addProperty("network_available", vpnOn);
        }
        values.addProperty("network_stack", AppState.getNetworkStack());
        return values;
    }

    public BoostFailedLog(ErrorCode code, String gid, boolean vpnOn) {
        super("BOOST_FAILED", makeValue(code, gid, vpnOn));
    }

    public BoostFailedLog(ErrorCode code, String gid) {
        super("BOOST_FAILED", makeValue(code, gid, null));
    }
}
