/*
 * Turns a team-info update notification into a map from team field to its new value. parse looks
 * up each field's numeric code, as a string key, in the "tinfo" object and converts the raw JSON
 * value according to the field's declared type. getField and getValue then read a single entry
 * from that same map.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachmentWithExtension;
import com.netease.nimlib.sdk.team.constant.TeamAllMuteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamBeInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamExtensionUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamInviteModeEnum;
import com.netease.nimlib.sdk.team.constant.TeamUpdateModeEnum;
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum;
import com.netease.nimlib.util.JsonHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 修改群信息的通知消息附件
 */
public class UpdateTeamAttachment extends NotificationAttachmentWithExtension {
    /**
     * Filled only by parse; it starts sized for one field and grows if more are updated.
     */
    private HashMap<TeamFieldEnum, Object> updatedFields = new HashMap<>(1);

    @Override
    public final void parse(JSONObject data) {
        super.parse(data);
        JSONObject tinfo = JsonHelper.getJsonObject(data, "tinfo");
        // Without a "tinfo" object the map stays empty, so getField and getValue return null.
        if (tinfo == null) {
            return;
        }
        for (TeamFieldEnum team : TeamFieldEnum.values()) {
            // For example, a field whose value is 3 is looked up under the key "3".
            String key = String.valueOf(team.getValue());
            if (tinfo.has(key)) {
                Object value = null;
                if (team.getFieldType() == String.class) {
                    value = JsonHelper.getString(tinfo, key);
                } else if (team.getFieldType() == VerifyTypeEnum.class) {
                    value = VerifyTypeEnum.typeOfValue(JsonHelper.getInt(tinfo, key));
                } else if (team.getFieldType() == TeamBeInviteModeEnum.class) {
                    value = TeamBeInviteModeEnum.typeOfValue(JsonHelper.getInt(tinfo, key));
                } else if (team.getFieldType() == TeamInviteModeEnum.class) {
                    value = TeamInviteModeEnum.typeOfValue(JsonHelper.getInt(tinfo, key));
                } else if (team.getFieldType() == TeamUpdateModeEnum.class) {
                    value = TeamUpdateModeEnum.typeOfValue(JsonHelper.getInt(tinfo, key));
                } else if (team.getFieldType() == TeamExtensionUpdateModeEnum.class) {
                    value = TeamExtensionUpdateModeEnum.typeOfValue(JsonHelper.getInt(tinfo, key));
                }  else if (team.getFieldType() == Integer.class) {
                    value = JsonHelper.getInt(tinfo, key);
                }  else if (team.getFieldType() == TeamAllMuteModeEnum.class) {
                    value = TeamAllMuteModeEnum.typeOfValue(JsonHelper.getInt(tinfo, key));
                }

                // A field whose type matches none of the branches above is still recorded, with a
                // null value.
                updatedFields.put(team, value);
            }
        }
    }

    /**
     * 获取更新的群属性
     *
     * @return 更新的群属性
     */
    public TeamFieldEnum getField() {
        // HashMap order is unspecified, so when several fields were updated this returns an
        // arbitrary one of them.
        return updatedFields.size() > 0 ? (updatedFields.entrySet().iterator().next().getKey()) : null;
    }

    public Map<TeamFieldEnum, Object> getUpdatedFields() {
        return updatedFields;
    }

    /**
     * 获取更新的群属性值
     *
     * @return 更新的群属性值
     */
    public Object getValue() {
        // Reads the same first entry as getField, so the two match while the map is unchanged.
        return updatedFields.size() > 0 ? (updatedFields.entrySet().iterator().next().getValue()) : null;
    }

}
