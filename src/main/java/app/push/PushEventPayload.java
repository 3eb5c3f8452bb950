/*
 * Builds the JSON body for a push event record. messageType, eventID, appPackage and eventTime are
 * written, plus globalID, taskID and property when they are non-empty. The appPackage constructor
 * presets the event id to push_register.
 */
package app.push;

import android.text.TextUtils;

import common.Logger;

import org.json.JSONObject;

public final class PushEventPayload {
    public int messageType = 4096;
    public String appPackage;
    /**
     * Captured when the object is built, not when toJson runs.
     */
    public long eventTime = System.currentTimeMillis();
    public String globalId;
    public String taskId;
    public String eventId;
    public String property;

    public PushEventPayload() {
        messageType = 4096;
    }

    public PushEventPayload(String appPackage) {
        messageType = 4096;
        this.appPackage = appPackage;
        this.globalId = null;
        this.taskId = null;
        this.eventId = "push_register";
        this.property = null;
    }

    public final String toJson() {
        JSONObject root = new JSONObject();
        try {
            // putOpt skips null values, so a null eventId or appPackage leaves its key out
            // entirely.
            root.putOpt("messageType", messageType);
            root.putOpt("eventID", eventId);
            root.putOpt("appPackage", appPackage);
            root.putOpt("eventTime", eventTime);
            if (!TextUtils.isEmpty(globalId)) {
                root.putOpt("globalID", globalId);
            }
            if (!TextUtils.isEmpty(taskId)) {
                root.putOpt("taskID", taskId);
            }
            if (!TextUtils.isEmpty(property)) {
                root.putOpt("property", property);
            }
        } catch (Exception e) {
            Logger.error(e.getLocalizedMessage());
        }
        return root.toString();
    }

}
