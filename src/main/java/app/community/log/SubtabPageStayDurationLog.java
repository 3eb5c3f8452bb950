/*
 * Builds the subtab stay duration event; the long duration is boxed to Long and sent beside from.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class SubtabPageStayDurationLog extends OthersLogKt {
    public SubtabPageStayDurationLog(String from, long duration) {
        super("CTAB_SUBTAB_PAGE_STAY_DURATION", new kotlin.Pair<>("from", from), new kotlin.Pair<>("duration", Long.valueOf(duration)));
    }
}
