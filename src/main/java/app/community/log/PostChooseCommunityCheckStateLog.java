package app.community.log;

import com.netease.uu.model.log.OthersLogKt;

public final class PostChooseCommunityCheckStateLog extends OthersLogKt {
    public PostChooseCommunityCheckStateLog(String coid, int state) {
        // state is logged as a number, not as a string.
        super("CTAB_POST_CHOOSE_COMMUNITY_CHECK_STATE", new ta.i_2<>("coid", coid), new ta.i_2<>("state", Integer.valueOf(state)));
    }
}
