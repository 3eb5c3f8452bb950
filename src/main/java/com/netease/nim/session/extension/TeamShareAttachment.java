/*
 * Carries a team id inside a custom attachment of type TeamShare, reading it from and writing it
 * to the inner data object under the key team_id.
 */
package com.netease.nim.session.extension;

import com.alibaba.fastjson.JSONObject;

public class TeamShareAttachment extends CustomAttachment {

    private String teamId;

    private final String KEY_TEAM_ID = "team_id";

    public TeamShareAttachment() {
        super(CustomAttachmentType.TeamShare);
    }

    public TeamShareAttachment(String teamId) {
        this();
        this.teamId = teamId;
    }

    public String getTeamId() {
        return teamId;
    }

    @Override
    public void parseData(JSONObject data) {
        // A data object without team_id leaves teamId null.
        teamId = data.getString(KEY_TEAM_ID);
    }

    @Override
    public JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(KEY_TEAM_ID, teamId);
        return data;
    }
}
