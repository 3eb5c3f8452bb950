package com.netease.nim.session;

import android.content.Context;

import com.netease.nim.session.extension.CustomAttachParser;
import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.session.viewholder.MsgViewHolderNetCall;
import com.netease.nim.session.viewholder.MsgViewHolderTeamShare;
import com.netease.nim.session.viewholder.MsgViewHolderUrlItemShare;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.NetCallAttachment;

/**
 * Opens chat sessions from the app's lists, links and profiles.
 */
public final class SessionHelper {

    private SessionHelper() {
    }

    /** Sets up the app's sessions: its custom messages (team and link shares, stickers) are parsed. */
    public static void init() {
        registerCustomAttachmentParser();
        // A recorded call shows as its call row; a tap on it calls the peer again.
        NimUIKit.registerMsgItemViewHolder(NetCallAttachment.class, MsgViewHolderNetCall.class);
        NimUIKit.registerMsgItemViewHolder(UrlItemShareAttachment.class, MsgViewHolderUrlItemShare.class);
        NimUIKit.registerMsgItemViewHolder(TeamShareAttachment.class, MsgViewHolderTeamShare.class);
    }

    private static boolean parserRegistered;

    public static synchronized void registerCustomAttachmentParser() {
        if (parserRegistered) return;
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        parserRegistered = true;
    }

    /** Opens the one-to-one chat with account. */
    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    /** Opens the team chat of teamId. */
    public static void startTeamSession(Context context, String teamId) {
        NimUIKit.startTeamSession(context, teamId);
    }
}
