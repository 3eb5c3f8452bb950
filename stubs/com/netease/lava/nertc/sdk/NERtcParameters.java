// Stand-in for the RTC SDK's public parameter set (cannot be had): typed keys over the SDK's own
// RtcParameters, which NERtcImpl reads.
package com.netease.lava.nertc.sdk;

import com.netease.lava.nertc.impl.RtcParameters;

/**
 * Each Key wraps an RtcParameters key name, and every typed setter and getter passes that name to
 * the single RtcParameters that getRawParameters exposes, so both views share one set of values.
 */
public class NERtcParameters {

    public static final class Key {
        public final String name;

        Key(String name) {
            this.name = name;
        }
    }

    public static final Key KEY_AUTO_SUBSCRIBE_AUDIO = new Key(RtcParameters.KEY_AUTO_SUBSCRIBE_AUDIO);
    public static final Key KEY_VIDEO_LOCAL_PREVIEW_MIRROR = new Key(RtcParameters.KEY_VIDEO_LOCAL_PREVIEW_MIRROR);
    public static final Key KEY_SERVER_RECORD_AUDIO = new Key(RtcParameters.KEY_SERVER_RECORD_AUDIO);
    public static final Key KEY_SERVER_RECORD_VIDEO = new Key(RtcParameters.KEY_SERVER_RECORD_VIDEO);
    public static final Key KEY_SERVER_RECORD_SPEAKER = new Key(RtcParameters.KEY_SERVER_RECORD_SPEAKER);
    public static final Key KEY_SERVER_RECORD_MODE = new Key(RtcParameters.KEY_SERVER_RECORD_MODE);
    public static final Key KEY_VIDEO_ENCODE_MODE = new Key(RtcParameters.KEY_VIDEO_ENCODE_MODE);
    public static final Key KEY_VIDEO_CAMERA_TYPE = new Key(RtcParameters.KEY_VIDEO_CAMERA_TYPE);
    public static final Key KEY_VIDEO_DECODE_MODE = new Key(RtcParameters.KEY_VIDEO_DECODE_MODE);
    public static final Key KEY_PUBLISH_SELF_STREAM = new Key(RtcParameters.KEY_PUBLISH_SELF_STREAM);
    public static final Key KEY_VIDEO_SEND_MODE = new Key(RtcParameters.KEY_VIDEO_SEND_MODE);
    public static final Key KEY_ENABLE_NEGATIVE_UID = new Key(RtcParameters.KEY_ENABLE_NEGATIVE_UID);

    private final RtcParameters raw = new RtcParameters();

    public RtcParameters getRawParameters() {
        return raw;
    }

    public void setBoolean(Key key, boolean value) {
        raw.setBoolean(key.name, value);
    }

    public void setInteger(Key key, int value) {
        raw.setInteger(key.name, value);
    }

    public void setString(Key key, String value) {
        raw.setString(key.name, value);
    }

    public boolean getBoolean(Key key) {
        return raw.getBoolean(key.name);
    }

    public int getInteger(Key key) {
        return raw.getInteger(key.name);
    }

    public String getString(Key key) {
        return raw.getString(key.name);
    }
}
