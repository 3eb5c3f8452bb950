/*
 * Builds the post community chooser confirm event, turning the chosen coid list into a Gson
 * JsonArray sent under coids.
 */
package app.community.log;

import com.google.gson.JsonArray;
import com.netease.uu.model.log.OthersLogKt;

import java.util.Iterator;
import java.util.List;

public final class PostChooseCommunityConfirmLog extends OthersLogKt {
    /**
     * Copies in list order; an empty list gives an empty array, and a null list throws.
     */
    private static JsonArray toJsonArray(List<String> list) {
        JsonArray array = new JsonArray();
        Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            array.add(iterator.next());
        }
        return array;
    }

    public PostChooseCommunityConfirmLog(List<String> coidList) {
        super("CTAB_POST_CHOOSE_COMMUNITY_CONFIRM_CLICK", new kotlin.Pair<>("coids", toJsonArray(coidList)));
    }
}
