/*
 * Describes a server endpoint parsed from JSON: address, port, an encryption flag, an integer key
 * and a map from original ports, keyed as decimal strings, to replacement ports. getEncryptKey
 * derives a 16-character key from ip and port when encrypt is 1. getPort picks the port to connect
 * to, using the fixed port when it is nonzero and the map otherwise. The map must therefore be
 * non-null when port is 0, which the constructor and isValid both ensure.
 */
package com.netease.uu.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lib.shared.base.common.model.DebugInfoSerializer;
import com.netease.ps.framework.network.Validatable;
import lib.core.base.common.util.ValidationHelper;
import app.eventlog.FeedbackLogger;
import crash.CrashReporter;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SNIServer implements Validatable {

    @Expose
    @SerializedName("sni_ip")
    public String ip;

    @Expose
    @SerializedName("sni_port")
    public int port;

    @Expose
    @SerializedName("sni_crypt")
    public int encrypt;

    @Expose
    @SerializedName("obfs_key")
    public int key;

    @Expose
    @SerializedName("port_map")
    public Map<String, Integer> portMap;

    /**
     * port and encrypt stay 0 here, so useCustomSniProtocol is false and getEncryptKey returns an
     * empty string.
     */
    public SNIServer(String ip) {
        this.ip = ip;
        this.key = 0;
        this.portMap = new HashMap<>();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SNIServer sniServer = (SNIServer) o;
        return port == sniServer.port
                && encrypt == sniServer.encrypt
                && key == sniServer.key
                && Objects.equals(ip, sniServer.ip)
                && Objects.equals(portMap, sniServer.portMap);
    }

    public String getEncryptKey() {
        if (encrypt == 1) {
            String encryptKey = ip + ":" + port;
            if (encryptKey.length() > 16) {
                encryptKey = encryptKey.substring(0, 16);
            } else if (encryptKey.length() < 16) {
                // pad with 'U' up to 16 characters
                StringBuilder builder = new StringBuilder(16);
                builder.append(encryptKey);
                for (int i = encryptKey.length(); i < 16; i++) {
                    builder.append('U');
                }
                encryptKey = builder.toString();
            }
            return encryptKey;
        }
        // Any encrypt value other than 1 gives an empty key.
        return "";
    }

    public int getPort(int p) {
        // A nonzero port overrides everything, so every requested port maps to it.
        if (useCustomSniProtocol()) {
            return port;
        }
        // Keys are decimal strings, so p 80 looks up "80"; with portMap {"80": 8080} this returns
        // 8080, and an unmapped port such as 443 comes back unchanged.
        Integer x = portMap.get(String.valueOf(p));
        if (x != null) {
            return x;
        }
        return p;
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields that equals compares.
        return Objects.hash(ip, port, encrypt, key, portMap);
    }

    @Override
    public boolean isValid() {
        if (!ValidationHelper.isNonEmpty(ip)) {
            return false;
        }
        if (port < 0) {
            return false;
        }
        if (portMap == null) {
            portMap = new HashMap<>();
        }
        try {
            // Each key must parse as an int; the first one that fails is reported, and the whole
            // server, map included, is logged under "DATA" before it is rejected. The map's values
            // are not checked here.
            for (String k : portMap.keySet()) {
                Integer.parseInt(k);
            }
        } catch (NumberFormatException e) {
            CrashReporter.getInstance().reportException(e);
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "SNIServer不合法: " + new DebugInfoSerializer().serialize(this));
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return super.toString() + new DebugInfoSerializer().serialize(this);
    }

    /**
     * A nonzero port switches getPort to the fixed port.
     */
    public boolean useCustomSniProtocol() {
        return port != 0;
    }
}
