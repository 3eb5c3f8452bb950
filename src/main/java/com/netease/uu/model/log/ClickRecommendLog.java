/*
 * Emits CLICK_RECOMMEND_GAME with the id and gid, adding user_id when account info is present.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.uu.model.UserInfo;

import app.image.AccountManager;
import app.common.base.json.Strings;

public class ClickRecommendLog extends BaseLog {

    public ClickRecommendLog(String id, String gid) {
        super("CLICK_RECOMMEND_GAME", makeValue(id, gid));
    }

    private static JsonElement makeValue(String id, String gid) {
        JsonObject json = Strings.twoProperties("id", id, "gid", gid);
        UserInfo info = AccountManager.getInstance().getUserInfo();
        // When AccountManager returns no UserInfo, user_id is omitted entirely rather than written
        // as null.
        if (info != null) {
            json.addProperty("user_id", info.id);
        }
        return json;
    }
}
