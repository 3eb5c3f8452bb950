/*
 * Bundles recording options: host and caller flags, whether video and audio recording are
 * supported, an int record type and a layout string. Setters store values as given and getters
 * marked @Keep and @CalledByNative read them back; the booleans start false, recordType 0 and
 * layout null.
 */
package com.netease.lava.api.model;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;

public class RTCRecordParam {
    private boolean host;
    private boolean caller;
    private boolean supportVideoRecord;
    private boolean supportAudioRecord;
    private int recordType;
    /**
     * Kept as an opaque string; nothing here parses or checks its content.
     */
    private String layout;

    /**
     * Prints all six fields with layout unquoted, so a null layout shows as layout=null.
     */
    @Override
    public String toString() {
        return "RTCRecordParam{" +
                " host=" + host +
                ", caller=" + caller +
                ", supportVideoRecord=" + supportVideoRecord +
                ", supportAudioRecord=" + supportAudioRecord +
                ", recordType=" + recordType +
                ", layout=" + layout +
                '}';
    }

    @Keep
    @CalledByNative
    public String getLayout() {
        return layout;
    }

    @Keep
    @CalledByNative
    public int getRecordType() {
        return recordType;
    }

    @Keep
    @CalledByNative
    public boolean isCaller() {
        return caller;
    }

    @Keep
    @CalledByNative
    public boolean isHost() {
        return host;
    }

    @Keep
    @CalledByNative
    public boolean isSupportAudioRecord() {
        return supportAudioRecord;
    }

    @Keep
    @CalledByNative
    public boolean isSupportVideoRecord() {
        return supportVideoRecord;
    }

    public void setCaller(boolean caller) {
        this.caller = caller;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public void setSupportAudioRecord(boolean supportAudioRecord) {
        this.supportAudioRecord = supportAudioRecord;
    }

    public void setSupportVideoRecord(boolean supportVideoRecord) {
        this.supportVideoRecord = supportVideoRecord;
    }
}
