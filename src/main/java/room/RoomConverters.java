package room;

import androidx.room.TypeConverter;

import com.netease.uu.community.model.BoundCommunity;
import com.netease.uu.model.media.MultiMediaInfo;

import json.JsonConverter;

import java.util.ArrayList;

/**
 * Each conversion builds a new JsonConverter. Behaviour on a null or malformed string is whatever
 * fromJson does.
 */
public final class RoomConverters {

    @TypeConverter
    public static ArrayList<MultiMediaInfo> toMultiMediaInfoList(String feedMediaPropStr) {
        return new JsonConverter().fromJson(feedMediaPropStr,
                new u1.a_2<ArrayList<MultiMediaInfo>>() {
                }.getType());
    }

    @TypeConverter
    public static ArrayList<BoundCommunity> toBoundCommunityList(String communitiesStr) {
        return new JsonConverter().fromJson(communitiesStr,
                new u1.a_2<ArrayList<BoundCommunity>>() {
                }.getType());
    }
}
