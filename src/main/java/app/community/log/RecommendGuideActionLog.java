/*
 * Builds the recommend guide action event; tabIndex 0 reports from as main_tab, and every other
 * value, negatives included, as sub_tab.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class RecommendGuideActionLog extends OthersLogKt {
    public RecommendGuideActionLog(int tabIndex, String action, String list) {
        super("CTAB_RECOMMEND_GUIDE_ACTION", new kotlin.Pair<>("from", tabIndex == 0 ? "main_tab" : "sub_tab"), new kotlin.Pair<>("action", action), new kotlin.Pair<>("list", list));
    }
}
