/*
 * Turns the app's model objects, model lists, String lists and int arrays into single TEXT values
 * and back, so Room can keep each in one column. Room matches a converter to a column by its
 * parameter and return types, not by its method name. Model objects and model lists go through
 * JSON. String lists and int arrays use a bare comma-joined form, where an empty collection is
 * stored as an empty string. All methods are static and create a new GsonHelper on each call, so
 * conversions share no state.
 */
package com.netease.uu.database;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.uu.community.model.BoundCommunity;
import com.netease.uu.model.CHeaderTopicRecord;
import com.netease.uu.model.Collection;
import com.netease.uu.model.PostContent;
import com.netease.uu.model.SimpleUserInfo;
import com.netease.uu.model.comment.ExtraImage;
import com.netease.uu.model.comment.ExtraPosts;
import com.netease.uu.model.comment.InteractionComment;
import com.netease.uu.model.comment.InteractionReply;
import com.netease.uu.model.comment.InteractionSubject;
import com.netease.uu.model.comment.MessageInfo;
import com.netease.uu.model.comment.User;
import com.netease.uu.model.media.MultiMediaInfo;

import outlined.common.builder.helpers.StringBuilderHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Room type converters for the app database. Objects are written as JSON with GsonHelper.dump.
 * Single objects are read with StringBuilderHelper.fromJson, and lists with GsonHelper.loads plus a
 * TypeToken. Each to/from pair must stay symmetric, or stored rows stop reading back.
 */
public class Converters {

    @androidx.room.TypeConverter
    public static String formSimpleUserInfo(SimpleUserInfo simpleUserInfo) {
        return new GsonHelper().dump(simpleUserInfo);
    }

    @androidx.room.TypeConverter
    public static SimpleUserInfo toSimpleUserInfo(String simpleUserInfo) {
        return (SimpleUserInfo) StringBuilderHelper.fromJson(simpleUserInfo, SimpleUserInfo.class);
    }

    @TypeConverter
    public static MessageInfo toMessageInfo(String messageInfo) {
        return (MessageInfo) StringBuilderHelper.fromJson(messageInfo, MessageInfo.class);
    }

    @TypeConverter
    public static String fromMessageInfo(MessageInfo messageInfo) {
        return new GsonHelper().dump(messageInfo);
    }

    /**
     * Reads the form written by fromStringList. An empty or null string gives a new empty list
     * rather than a list holding one empty item; otherwise the text is split on commas, so "a,b"
     * gives [a, b]. Items must not contain commas, since each would come back as two entries.
     * String.split also drops trailing empty parts, so "a," gives [a].
     */
    @TypeConverter
    public static ArrayList<String> stringToStringList(String data) {

        if (TextUtils.isEmpty(data)) {
            return new ArrayList<>();
        }

        String[] arr = data.split(",");
        // Copied into an ArrayList because Arrays.asList is fixed-size and the declared return
        // type is a growable ArrayList.
        return new ArrayList<>(Arrays.asList(arr));
    }

    /**
     * Puts a comma before every item and then cuts the first character, so [a, b] builds ",a,b"
     * and returns "a,b". The list must not be null, because isEmpty is called on it.
     */
    @TypeConverter
    public static String fromStringList(List<String> list) {
        // Needed because substring(1) on an empty builder would throw. An empty list is stored as
        // an empty string, which stringToStringList reads back as an empty list.
        if (list.isEmpty()) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (String str : list) {
            stringBuilder.append(",");
            stringBuilder.append(str);
        }
        return stringBuilder.substring(1);
    }

    /**
     * The anonymous TypeToken subclass keeps the full ArrayList<BoundCommunity> type at runtime,
     * so Gson builds BoundCommunity elements instead of generic maps. toNetMediaInfoArrayList uses
     * the same pattern.
     */
    @TypeConverter
    public static ArrayList<BoundCommunity> toBoundCommunityList(String data) {
        return (ArrayList<BoundCommunity>) new GsonHelper().loads(data,
                new TypeToken<ArrayList<BoundCommunity>>() {
                }.getType());
    }

    @TypeConverter
    public static String fromBoundCommunityList(List<BoundCommunity> list) {
        return new GsonHelper().dump(list);
    }

    @TypeConverter
    public static CHeaderTopicRecord toCHeaderTopicRecord(String record) {
        return (CHeaderTopicRecord) StringBuilderHelper.fromJson(record, CHeaderTopicRecord.class);
    }

    @TypeConverter
    public static String fromCHeaderTopicRecord(CHeaderTopicRecord record) {
        return new GsonHelper().dump(record);
    }

    @TypeConverter
    public static InteractionComment toInteractionComment(String comment) {
        return (InteractionComment) StringBuilderHelper.fromJson(comment, InteractionComment.class);
    }

    @TypeConverter
    public static String fromInteractionComment(InteractionComment interaction) {
        return new GsonHelper().dump(interaction);
    }

    @TypeConverter
    public static InteractionReply toInteractionReply(String interactionReply) {
        return (InteractionReply) StringBuilderHelper.fromJson(interactionReply, InteractionReply.class);
    }

    @TypeConverter
    public static String fromInteractionReply(InteractionReply interactionReply) {
        return new GsonHelper().dump(interactionReply);
    }

    @TypeConverter
    public static Collection toCollection(String collection) {
        return (Collection) StringBuilderHelper.fromJson(collection, Collection.class);
    }

    @TypeConverter
    public static String fromCollection(Collection collection) {
        return new GsonHelper().dump(collection);
    }

    @TypeConverter
    public static ExtraPosts toExtraPosts(String extraPost) {
        return (ExtraPosts) StringBuilderHelper.fromJson(extraPost, ExtraPosts.class);
    }

    @TypeConverter
    public static String fromExtraPosts(ExtraPosts extraPosts) {
        return new GsonHelper().dump(extraPosts);
    }

    @TypeConverter
    public static ExtraImage toExtraImage(String image) {
        return (ExtraImage) StringBuilderHelper.fromJson(image, ExtraImage.class);
    }

    @TypeConverter
    public static String fromExtraImage(ExtraImage extraImage) {
        return new GsonHelper().dump(extraImage);
    }

    /**
     * Parses the comma-joined text from fromIntArray, so "3,14" yields {3, 14}, and empty or null
     * text gives a zero-length array. Integer.parseInt throws NumberFormatException for any part
     * that is not a plain integer, including a part with spaces, and this method does not catch
     * it.
     */
    @TypeConverter
    public static int[] stringToIntArray(String data) {

        if (TextUtils.isEmpty(data)) {
            return new int[]{};
        }

        String[] arr = data.split(",");
        int size = arr.length;
        int[] intArray = new int[size];
        for (int i = 0; i < size; i++) {
            intArray[i] = Integer.parseInt(arr[i]);
        }

        return intArray;
    }

    /**
     * Joins the same way as fromStringList: {3, 14} builds ",3,14" and returns "3,14". The
     * zero-length check keeps substring(1) from running on an empty builder.
     */
    @TypeConverter
    public static String fromIntArray(int[] list) {

        if (list.length == 0) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();
        for (int i : list) {
            stringBuilder.append(",");
            stringBuilder.append(i);
        }
        return stringBuilder.substring(1);
    }

    @TypeConverter
    public static String fromNetMediaInfo(MultiMediaInfo multiMediaInfo) {
        return new GsonHelper().dump(multiMediaInfo);
    }

    @TypeConverter
    public static MultiMediaInfo toNetMediaInfo(String netMediaInfo) {
        return (MultiMediaInfo) StringBuilderHelper.fromJson(netMediaInfo, MultiMediaInfo.class);
    }

    @TypeConverter
    public static String fromNetMediaInfoArrayList(ArrayList<MultiMediaInfo> list) {
        return new GsonHelper().dump(list);
    }

    @TypeConverter
    public static ArrayList<MultiMediaInfo> toNetMediaInfoArrayList(String data) {
        return (ArrayList<MultiMediaInfo>) new GsonHelper().loads(data,
                new TypeToken<ArrayList<MultiMediaInfo>>() {
                }.getType());
    }

    @TypeConverter
    public static String fromPostContent(PostContent postContent) {
        return new GsonHelper().dump(postContent);
    }

    @TypeConverter
    public static PostContent toPostContent(String postContent) {
        return (PostContent) StringBuilderHelper.fromJson(postContent, PostContent.class);
    }

    @TypeConverter
    public static String fromInteractionSubject(InteractionSubject interactionSubject) {
        return new GsonHelper().dump(interactionSubject);
    }

    @TypeConverter
    public static InteractionSubject toInteractionSubject(String subject) {
        return (InteractionSubject) StringBuilderHelper.fromJson(subject, InteractionSubject.class);
    }

    @TypeConverter
    public static String fromUser(User user) {
        return new GsonHelper().dump(user);
    }

    /**
     * Pairs with fromUser despite the different name, because Room matches the User type, not the
     * method names.
     */
    @TypeConverter
    public static User toBaseUser(String user) {
        return (User) StringBuilderHelper.fromJson(user, User.class);
    }
}
