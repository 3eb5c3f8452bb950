/*
 * A ping target from JSON. isValid needs PatternsCompat.IP_ADDRESS to find an address somewhere
 * inside ip and needs a port above zero.
 */
package com.netease.uu.model;

import androidx.core.util.PatternsCompat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.ps.framework.network.Validatable;

public class Ping implements Validatable {
    @SerializedName("ip")
    @Expose
    public String ip;
    @SerializedName("port")
    @Expose
    public int port;

    @Override
    public boolean isValid() {
        return PatternsCompat.IP_ADDRESS.matcher(this.ip).find() && this.port > 0;
    }
}
