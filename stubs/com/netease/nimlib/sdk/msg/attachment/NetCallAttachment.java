// Stand-in for the IM SDK's NetCallAttachment (the maker's SDK is not fetched): the record a
// finished audio/video call leaves in the chat: its channel type, how it ended (status) and how
// long each side stayed in it.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NetCallAttachment implements MsgAttachment {
    /** One account's time in the call, in seconds. */
    public static class Duration implements Serializable {
        private final String accid;
        private final int duration;

        public Duration(String accid, int duration) {
            this.accid = accid;
            this.duration = duration;
        }

        public String getAccid() { return accid; }

        public int getDuration() { return duration; }
    }

    private final int type;
    private final int status;
    private final List<Duration> durations;

    public NetCallAttachment(int type, int status, List<Duration> durations) {
        this.type = type;
        this.status = status;
        this.durations = durations == null ? new ArrayList<>() : durations;
    }

    public int getType() { return type; }

    public int getStatus() { return status; }

    public List<Duration> getDurations() { return durations; }

    @Override
    public String toJson(boolean send) {
        StringBuilder sb = new StringBuilder("{\"type\":").append(type).append(",\"status\":").append(status).append(",\"durations\":[");
        for (int i = 0; i < durations.size(); i++) {
            Duration d = durations.get(i);
            if (i > 0) sb.append(',');
            sb.append("{\"accid\":").append(org.json.JSONObject.quote(d.getAccid() == null ? "" : d.getAccid()))
                    .append(",\"duration\":").append(d.getDuration()).append('}');
        }
        return sb.append("]}").toString();
    }
}
