/*
 * Builds the recommend open action event; from is top for tabIndex 0, else sub.
 */
package app.community.log;

import com.google.gson.JsonArray;
import com.netease.uu.model.log.OthersLogKt;

import java.util.Iterator;
import java.util.List;

public final class RecommendOpenActionLog extends OthersLogKt {
    /**
     * Any exception, such as one from a null list, is printed and the array built so far is
     * returned, so a null list logs an empty array.
     */
    private static JsonArray toJsonArray(List<String> list) {
        JsonArray array = new JsonArray();
        try {
            Iterator<String> iterator = list.iterator();
            while (iterator.hasNext()) {
                array.add(iterator.next());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * The first list is sent as selected and the second as unselected.
     */
    public RecommendOpenActionLog(int tabIndex, List<String> selectScopes, List<String> selectedScopes) {
        super("CTAB_RECOMMEND_OPEN_ACTION", new kotlin.Pair<>("from", tabIndex == 0 ? "top" : "sub"), new kotlin.Pair<>("selected", toJsonArray(selectScopes)), new kotlin.Pair<>("unselected", toJsonArray(selectedScopes)));
    }
}
