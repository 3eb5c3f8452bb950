/*
 * Adds a mute flag, parsed from notification JSON, to the member-change data the parent class
 * parses.
 */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.util.JsonHelper;

import org.json.JSONObject;

public class MuteMemberAttachment extends MemberChangeAttachment {
    private static final String TAG_MUTE = "mute";
    private boolean mute;

    @Override
    public void parse(JSONObject data) {
        super.parse(data);
        if (data.has(TAG_MUTE)) {
            // Only 1 means muted; a missing key leaves the flag false.
            mute = JsonHelper.getInt(data, TAG_MUTE) == 1;
        }
    }

    public boolean isMute() {
        return mute;
    }
}
