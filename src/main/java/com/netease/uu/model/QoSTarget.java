/*
 * Holds one target's ip together with its measured ping, loss and deviation as parsed from JSON.
 */
package com.netease.uu.model;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QoSTarget {

    @Expose
    @SerializedName("ip")
    public String ip;

    @Expose
    @SerializedName("ping")
    public int ping;

    @Expose
    @SerializedName("loss")
    public int loss;

    @Expose
    @SerializedName("deviation")
    public int deviation;

    /**
     * Builds a JSON object with the three numeric measurements only; ip is left out of the log
     * object.
     */
    public JsonObject toLogObject() {
        JsonObject o = new JsonObject();
        o.addProperty("ping", ping);
        o.addProperty("loss", loss);
        o.addProperty("deviation", deviation);
        return o;
    }
}
