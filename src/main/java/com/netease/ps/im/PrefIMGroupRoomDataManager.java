/*
 * Keeps the user's ordered list of IM group/room combinations in a private SharedPreferences file
 * as one Gson JSON string, with the last saved list cached in mIMGroupRooms. Reads go through
 * getIMGroupRoomData, which prefers the cache and otherwise parses the stored JSON, and the group
 * and room accessors flatten that list. saveSortIMGroupRoomData reorders a fresh list to follow
 * the stored order before writing; swap changes only the cache, so save must follow to persist the
 * new order. Writes use commit, which blocks until the file is written.
 */
package com.netease.ps.im;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;
import com.netease.ps.framework.network.GsonHelper;
import com.netease.ps.im.model.IMGroup;
import com.netease.ps.im.model.IMGroupCombination;
import com.netease.ps.im.model.IMGroupRoom;
import com.netease.ps.im.model.IMRoom;
import com.netease.uu.utils.ContextUtilsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.List;
import java.util.Objects;

public class PrefIMGroupRoomDataManager {

    private static final String FILE_NAME = "im_group_data";
    private static final String KEY_IM_GROUP_LIST = "im_group_list";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile PrefIMGroupRoomDataManager sInstance;

    private final SharedPreferences mPref;
    private final SharedPreferences.Editor mEditor;
    private List<IMGroupCombination> mIMGroupRooms;

    private PrefIMGroupRoomDataManager() {
        mPref = ContextUtilsKt.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mPref.edit();
    }

    public static PrefIMGroupRoomDataManager getInstance() {
        if (sInstance == null) {
            synchronized (PrefIMGroupRoomDataManager.class) {
                if (sInstance == null) {
                    sInstance = new PrefIMGroupRoomDataManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Skips entries with no group; the input list must not be null or the loop throws
     * NullPointerException.
     */
    public ArrayList<IMGroup> convertIMGroupRoomToIMGroup(ArrayList<IMGroupRoom> groupCombinations) {
        ArrayList<IMGroup> imGroups = new ArrayList<>();
        for (IMGroupRoom groupCombination : groupCombinations) {
            if (groupCombination.group == null) {
                continue;
            }

            imGroups.add(groupCombination.group);
        }
        return imGroups;
    }

    public ArrayList<IMRoom> convertIMGroupRoomToIMRoom(ArrayList<IMGroupRoom> groupCombinations) {
        ArrayList<IMRoom> imRooms = new ArrayList<>();
        for (IMGroupRoom groupCombination : groupCombinations) {
            if (groupCombination.room == null) {
                continue;
            }

            imRooms.add(groupCombination.room);
        }
        return imRooms;
    }

    /**
     * Never returns null: with nothing saved the result is empty, and null entries or entries
     * without a group are skipped.
     */
    public List<IMGroup> getIMGroupData() {
        List<IMGroupCombination> combinations = getIMGroupRoomData();
        List<IMGroup> imGroups = new ArrayList<>();

        if (combinations != null) {
            for (IMGroupCombination combination : combinations) {
                if (combination == null || combination.group == null) {
                    continue;
                }

                imGroups.add(combination.group);
            }
        }

        return imGroups;
    }

    @Nullable
    public List<IMGroupCombination> getIMGroupRoomData() {
        if (mIMGroupRooms != null) {
            return mIMGroupRooms;
        }

        // Nothing saved yet gives null. The parsed list is not put into mIMGroupRooms, so each
        // call before the first sorted save parses the JSON again.
        String json = mPref.getString(KEY_IM_GROUP_LIST, null);
        if (json == null) {
            return null;
        }

        return (List<IMGroupCombination>) new GsonHelper().loads(json, new TypeToken<ArrayList<IMGroupCombination>>() {}.getType());
    }

    public ArrayList<IMRoom> getIMRoomData() {
        List<IMGroupCombination> combinations = getIMGroupRoomData();
        ArrayList<IMRoom> imGroups = new ArrayList<>();

        if (combinations != null) {
            for (IMGroupCombination combination : combinations) {
                if (combination.room == null) {
                    continue;
                }

                imGroups.add(combination.room);
            }
        }

        return imGroups;
    }

    @Nullable
    public List<IMGroupCombination> getSortIMGroupRoomData(@Nullable List<IMGroupCombination> imGroupCombinations) {
        // Reorders the given list to follow the stored order: stored items found in it by equals
        // come first in stored order, then the rest keep their given order. Example: stored [A, B,
        // C] and input [C, D, A] give [A, C, D]. Matched items are removed from the argument, so
        // callers pass a copy.
        if (imGroupCombinations == null) {
            return null;
        }

        List<IMGroupCombination> sourceData;
        if (mIMGroupRooms != null) {
            sourceData = mIMGroupRooms;
        } else {
            sourceData = getIMGroupRoomData();
        }
        // With nothing stored, the input order is used as is.
        if (sourceData == null) {
            return imGroupCombinations;
        }

        ArrayList<IMGroupCombination> imGroupRooms = new ArrayList<>();
        for (IMGroupCombination sourceItem : sourceData) {
            if (imGroupCombinations.contains(sourceItem)) {
                // Takes the caller's instance, not the stored one, so fresh field values are kept
                // and only the position comes from storage.
                final IMGroupCombination sortItem = imGroupCombinations.get(imGroupCombinations.indexOf(sourceItem));
                imGroupRooms.add(sortItem);
                imGroupCombinations.remove(sourceItem);
            }
        }
        if (imGroupCombinations.size() > 0) {
            imGroupRooms.addAll(imGroupCombinations);
        }

        return imGroupRooms;
    }

    /**
     * Persists the cached list as it stands, for example after swap; does nothing when no list is
     * cached.
     */
    public void save() {
        try {
            if (mIMGroupRooms != null) {
                mEditor.putString(KEY_IM_GROUP_LIST, new GsonHelper().dump(mIMGroupRooms)).commit();
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    public void saveSortIMGroupRoomData(List<IMGroupCombination> imGroupCombinations) {
        try {
            // Null clears both the stored JSON and the cache.
            if (imGroupCombinations == null) {
                mEditor.putString(KEY_IM_GROUP_LIST, null).commit();
                mIMGroupRooms = null;
                return;
            }

            // The copy keeps the caller's list intact, since sorting removes matched items from
            // its argument.
            final List<IMGroupCombination> sortData = getSortIMGroupRoomData(new ArrayList<>(imGroupCombinations));
            // Skips the disk write when the sorted result equals the cached list element by
            // element.
            if (!Objects.equals(sortData, mIMGroupRooms)) {
                mEditor.putString(KEY_IM_GROUP_LIST, new GsonHelper().dump(sortData)).commit();
                mIMGroupRooms = sortData;
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both indices must be valid for the cached list or Collections.swap throws
     * IndexOutOfBoundsException; the change stays in memory until save is called.
     */
    public void swap(int fromPosition, int toPosition) {
        if (mIMGroupRooms != null) {
            Collections.swap(mIMGroupRooms, fromPosition, toPosition);
        }
    }
}
