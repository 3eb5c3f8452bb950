/*
 * Records a GAME_ROUTE event pairing a gid with an array of Route records. The routes are turned
 * into a JSON tree by DebugInfoSerializer and added under routes, so the JSON keys come from the
 * @SerializedName annotations on Route rather than its Java field names.
 */
package com.netease.uu.model.log;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.common.base.json.Strings;
import lib.shared.base.common.model.DebugInfoSerializer;

import java.util.ArrayList;

public class GameRouteLog extends BaseLog {
    public GameRouteLog(String gid, Route[] routes) {
        super("GAME_ROUTE", makeValue(gid, routes));
    }

    private static JsonElement makeValue(String gid, Route[] routes) {
        JsonObject jsonObj = Strings.jsonObjectOf("gid", gid);
        DebugInfoSerializer serializer = new DebugInfoSerializer();
        jsonObj.add("routes", serializer.toJsonTree(routes));
        return jsonObj;
    }

    /**
     * One route entry with public fields and no constructor; the fields are read only when the log
     * is built, so later changes to a Route do not reach an already built log.
     */
    public static class Route {
        @SerializedName("local_id")
        @Expose
        public String localId;

        @SerializedName("count")
        @Expose
        public int count;

        @SerializedName("gid")
        @Expose
        public String gid;

        @SerializedName("acc")
        @Expose
        public String acc;

        @SerializedName("total_size")
        @Expose
        public long totalSize;

        @SerializedName("download_size")
        @Expose
        public long downloadSize;

        @SerializedName("upload_size")
        @Expose
        public long uploadSize;

        @SerializedName("address")
        @Expose
        public String address;

        /**
         * Starts as an empty list rather than null, so an entry without domains still holds a
         * list.
         */
        @SerializedName("domains")
        @Expose
        public ArrayList<String> domains = new ArrayList<>();

        @SerializedName("type")
        @Expose
        public String type;

        @SerializedName("domain_sni_proxy")
        @Expose
        public boolean domainSniProxy = false;

        @SerializedName("domain_black_list")
        @Expose
        public boolean domainBlackList = false;

        @SerializedName("route_domain")
        @Expose
        public boolean routeDomain = false;

        /**
         * Uses the same serializer as the log payload, so this string matches what gets recorded
         * for the route.
         */
        @Override
        public String toString() {
            DebugInfoSerializer serializer = new DebugInfoSerializer();
            return serializer.toJson(this);
        }
    }
}
