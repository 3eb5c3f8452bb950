/*
 * Request body listing QoS targets plus a private IP and a phone value, with Gson mapping each
 * field to its JSON key. toString passes the object to DebugInfoSerializer to produce a debug
 * text.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;

import java.util.ArrayList;

public class ApplyQoS {
    @SerializedName("server")
    @Expose
    public ArrayList<QoSTarget> server;

    @SerializedName("private_ip")
    @Expose
    public String privateIP;

    @SerializedName("phone")
    @Expose
    public String phone;

    @Override
    public String toString() {
        return new DebugInfoSerializer().serialize(this);
    }
}
