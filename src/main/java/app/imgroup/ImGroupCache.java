/*
 * Keeps a list of GroupRoomTeamsResponse entries as Gson JSON in a private SharedPreferences file,
 * behind a lazily created singleton. Reads prefer the in-memory groups field and fall back to
 * parsing the stored JSON, while saving writes only that field. getGroups flattens entries into
 * IMGroup objects, and mergeWithCache reorders a fresh list to follow the cached order.
 */
package app.imgroup;

import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import app.im.response.GroupRoomInfo;
import app.im.response.GroupRoomTeamsResponse;
import app.image.AppContextKt;

import com.google.gson.Gson;
import com.netease.ps.im.model.IMGroup;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.List;

public final class ImGroupCache {
    public List<GroupRoomTeamsResponse> groups;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;
    public static volatile ImGroupCache instance;

    /**
     * Double-checked locking on the volatile field creates the instance once, on first call.
     */
    public static ImGroupCache getInstance() {
        if (instance == null) {
            synchronized (ImGroupCache.class) {
                if (instance == null) {
                    instance = new ImGroupCache();
                }
            }
        }
        return instance;
    }

    public final List<IMGroup> getGroups() {
        List<GroupRoomTeamsResponse> response = this.loadGroups();
        final ArrayList<IMGroup> result = new ArrayList<>();
        if (response != null) {
            // Null entries or null groups are skipped; with nothing cached the result is an empty
            // list, not null.
            for (GroupRoomInfo groupRoomInfo : response) {
                if (groupRoomInfo != null && groupRoomInfo.group != null) {
                    result.add(groupRoomInfo.group);
                }
            }
        }
        return result;
    }

    @Nullable
    public final List<GroupRoomTeamsResponse> loadGroups() {
        if (groups != null) return groups;
        String value = prefs.getString("im_group_list", null);
        if (value == null) {
            return null;
        }
        // The parsed list is not stored in the groups field, so every call made while that field
        // is null parses the JSON again.
        return (List<GroupRoomTeamsResponse>) new Gson().fromJson(value, new GroupListType().getType());
    }

    /**
     * Orders the given groups like the cached list; groups not in the cache are appended.
     */
    @Nullable
    public final List<GroupRoomTeamsResponse> mergeWithCache(@Nullable List<GroupRoomTeamsResponse> groups) {
        if (groups == null) return null;
        List<GroupRoomTeamsResponse> cacheGroups = this.groups != null ? this.groups : this.loadGroups();
        if (cacheGroups == null) return groups;

        ArrayList<GroupRoomTeamsResponse> sortedGroups = new ArrayList<>();
        for (GroupRoomTeamsResponse group : cacheGroups) {
            // Matching uses equals, and each match is removed from the caller's list. Example:
            // cache [A, B, C] and input [C, D, A] give [A, C, D] and leave the input as [D].
            if (groups.contains(group)) {
                sortedGroups.add(groups.get(groups.indexOf(group)));
                groups.remove(group);
            }
        }
        if (groups.size() > 0) {
            sortedGroups.addAll(groups);
        }
        return sortedGroups;
    }

    public final void saveGroups() {
        try {
            // Nothing is written unless the in-memory list has been set.
            if (this.groups == null) return;
            SharedPreferences.Editor editor = this.prefsEditor;

            Gson gson = new Gson();
            String data = gson.toJson(this.groups);
            // commit writes synchronously; a change to the list while Gson walks it is caught and
            // only logged.
            editor.putString("im_group_list", data).commit();
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    public ImGroupCache() {
        SharedPreferences prefs = AppContextKt.getAppContext()
                .getSharedPreferences("im_group_data", 0);
        this.prefs = prefs;
        this.prefsEditor = this.prefs.edit();
    }
}
