// Stand-in for the IM UIKit's TeamMemberAitHelper: a team message mentions the signed-in account when its
// text holds "@" and that account; a session so mentioned keeps the mentioning messages' ids in its extension.
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class TeamMemberAitHelper {
    private static final String KEY_AIT = "ait";

    private TeamMemberAitHelper() {
    }

    public static boolean isAitMessage(IMMessage message) {
        String me = NIMClient.getCurrentAccount();
        return message != null && me != null && message.getSessionType() == SessionTypeEnum.Team
                && message.getContent() != null && message.getContent().contains("@" + me);
    }

    public static void setRecentContactAited(RecentContact recent, Set<IMMessage> messages) {
        Map<String, Object> extension = recent.getExtension() == null ? new HashMap<>() : new HashMap<>(recent.getExtension());
        List<String> ids = new ArrayList<>();
        for (IMMessage m : messages) ids.add(m.getUuid());
        extension.put(KEY_AIT, ids);
        recent.setExtension(extension);
    }

    public static boolean hasAitExtension(RecentContact recent) {
        return recent.getExtension() != null && recent.getExtension().get(KEY_AIT) != null;
    }
}
