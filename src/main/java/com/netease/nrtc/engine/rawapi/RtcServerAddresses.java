/*
 * Plain holder for the server endpoints filled by RtcPrivatizationConfig.getServerAddress. Its
 * fields are public, mutable and unvalidated, and any of them may be null when its key was absent
 * from the config.
 */
package com.netease.nrtc.engine.rawapi;

public class RtcServerAddresses {
    public String channelServer;
    public String netDetectServer;
    public String statisticsServer;
    public String functionServer;
    public String roomServer;
    public String compatServer;
    public String nosLbsServer;
    public String nosDefaultUploadSever;
    public String nosTokenServer;
    public String reLoginConfigServer;
    public String eventReportServer;

    @Override
    public String toString() {
        // Every field is printed in quotes, so a null field shows as channelServer='null' and
        // looks the same as a stored literal text null.
        return "RtcServerAddresses{" +
                "channelServer='" + channelServer + '\'' +
                ", netDetectServer='" + netDetectServer + '\'' +
                ", statisticsServer='" + statisticsServer + '\'' +
                ", functionServer='" + functionServer + '\'' +
                ", roomServer='" + roomServer + '\'' +
                ", compatServer='" + compatServer + '\'' +
                ", nosLbsServer='" + nosLbsServer + '\'' +
                ", nosDefaultUploadSever='" + nosDefaultUploadSever + '\'' +
                ", nosTokenServer='" + nosTokenServer + '\'' +
                ", reLoginConfigServer='" + reLoginConfigServer + '\'' +
                ", eventReportServer='" + eventReportServer + '\'' +
                '}';
    }
}
