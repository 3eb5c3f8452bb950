/*
 * Builds the subtab click event with a single from pair.
 */
package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class SubtabClickLog extends OthersLogKt {
    public SubtabClickLog(String from) {
        super("CTAB_SUBTAB_CLICK", new kotlin.Pair<>("from", from));
    }
}
