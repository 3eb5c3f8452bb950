/*
 * Builds the guide display event: from is main_tab for tabIndex 0, else sub_tab.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class RecommendGuideDisplayLog extends OthersLogKt {
    public RecommendGuideDisplayLog(int tabIndex) {
        super("CTAB_RECOMMEND_GUIDE_DISPLAY", new kotlin.Pair<>("from", tabIndex == 0 ? "main_tab" : "sub_tab"));
    }
}
