/*
 * Gson model of a team extension record, with each field mapped to a snake_case JSON key.
 * parseJson builds it from raw JSON and toString hands it to GsonHelper.dump.
 */
package com.netease.nim.model;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.framework.network.GsonHelper;

/**
 * Fields start as empty strings and teamType as 1, and Gson keeps these defaults for keys missing
 * from the JSON.
 */
public class IMTeamExtension {
    @Expose
    @SerializedName(value = "group_id")
    public String groupId = "";

    @Expose
    @SerializedName(value = "team_extension_id")
    public String teamExtensionId = "";

    /**
     * 群 ID
     */
    @Expose
    @SerializedName(value = "team_id")
    public String teamId = "";

    /**
     * 群类别，默认 1
     */
    @Expose
    @SerializedName(value = "team_type")
    public int teamType = 1;

    /** Tells apart teams created from the same group: creation time and device id. */
    @Expose
    @SerializedName(value = "unique_id")
    public String uniqueId = "";

    @Expose
    @SerializedName(value = "extra")
    public String extra = "";

    public static IMTeamExtension parseJson(String raw) {
        IMTeamExtension result = new Gson().fromJson(raw, IMTeamExtension.class);
        // Gson returns null for a null input, so callers always get an instance with default
        // values instead of null.
        return (result != null) ? result : new IMTeamExtension();
    }

    @Override
    public String toString() {
        return new GsonHelper().dump(this);
    }
}
