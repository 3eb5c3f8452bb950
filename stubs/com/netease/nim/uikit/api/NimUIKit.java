// Stand-in for the IM UIKit's NimUIKit entry point (the maker's UIKit library is not fetched):
// login through the IM SDK stand-in, the current account and the team and robot providers.
package com.netease.nim.uikit.api;

import android.content.Context;

import com.netease.nim.uikit.api.model.contact.ContactChangedObservable;
import com.netease.nim.uikit.api.model.team.TeamProvider;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NimUIKit {
    private static Context context;
    private static UIKitOptions options;
    private static String account;
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final com.netease.nim.uikit.api.model.robot.RobotInfoProvider robotInfoProvider = new com.netease.nim.uikit.api.model.robot.RobotInfoProvider();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();

    /**
     * This stub only keeps the application context and options; the UIKit's init also sets up its
     * data caches and providers.
     */
    public static void init(Context appContext, UIKitOptions uiKitOptions) {
        context = appContext.getApplicationContext();
        options = uiKitOptions;
    }

    public static AbortableFuture<LoginInfo> login(LoginInfo loginInfo, RequestCallback<LoginInfo> callback) {
        AbortableFuture<LoginInfo> future = NIMClient.getService(AuthService.class).login(loginInfo);
        future.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // On success this stub only records the account; the UIKit also starts building
                // its data caches before passing the result on.
                account = param.getAccount();
                callback.onSuccess(param);
            }

            @Override
            public void onFailed(int code) {
                callback.onFailed(code);
            }

            @Override
            public void onException(Throwable exception) {
                callback.onException(exception);
            }
        });
        return future;
    }

    /** Opens the one-to-one chat screen with account. */
    public static void startP2PSession(Context context, String account) {
        com.netease.nim.uikit.business.session.activity.P2PMessageActivity.start(context, account);
    }

    /** Opens the team chat screen of teamId. */
    public static void startTeamSession(Context context, String teamId) {
        com.netease.nim.uikit.business.team.activity.TeamMessageActivity.start(context, teamId);
    }

    private static final java.util.Map<Class<?>, Class<?>> msgItemViewHolders = new java.util.HashMap<>();

    /** The chat shows messages whose attachment is of the given class through the given holder. */
    public static void registerMsgItemViewHolder(Class<? extends com.netease.nimlib.sdk.msg.attachment.MsgAttachment> attach,
            Class<? extends com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase> viewHolder) {
        msgItemViewHolders.put(attach, viewHolder);
    }

    public static Class<?> msgItemViewHolder(Object attachment) {
        return attachment == null ? null : msgItemViewHolders.get(attachment.getClass());
    }

    private static final java.util.Map<Class<?>, Class<?>> chatRoomMsgItemViewHolders = new java.util.HashMap<>();

    /** A chat room shows messages whose attachment is of the given class through the given holder. */
    public static void registerChatRoomMsgItemViewHolder(Class<? extends com.netease.nimlib.sdk.msg.attachment.MsgAttachment> attach,
            Class<? extends com.netease.nim.uikit.business.chatroom.viewholder.ChatRoomMsgViewHolderBase> viewHolder) {
        chatRoomMsgItemViewHolders.put(attach, viewHolder);
    }

    public static Class<?> chatRoomMsgItemViewHolder(Object attachment) {
        return attachment == null ? null : chatRoomMsgItemViewHolders.get(attachment.getClass());
    }

    /**
     * This stub only signs out of the SDK and clears the account; the UIKit's logout also clears
     * its cached data.
     */
    public static void logout() {
        NIMClient.getService(AuthService.class).logout();
        account = null;
    }

    public static void setAccount(String acc) {
        account = acc;
    }

    public static String getAccount() {
        return account;
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static com.netease.nim.uikit.api.model.robot.RobotInfoProvider getRobotInfoProvider() {
        return robotInfoProvider;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    private static com.netease.nim.uikit.api.model.session.CustomPushContentProvider customPushContentProvider;
    private static com.netease.nim.uikit.api.model.main.OnlineStateContentProvider onlineStateContentProvider;

    public static void setCustomPushContentProvider(com.netease.nim.uikit.api.model.session.CustomPushContentProvider provider) {
        customPushContentProvider = provider;
    }

    public static com.netease.nim.uikit.api.model.session.CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static void setOnlineStateContentProvider(com.netease.nim.uikit.api.model.main.OnlineStateContentProvider provider) {
        onlineStateContentProvider = provider;
    }

    public static com.netease.nim.uikit.api.model.main.OnlineStateContentProvider getOnlineStateContentProvider() {
        return onlineStateContentProvider;
    }

    private static com.netease.nim.uikit.api.model.contact.ContactEventListener contactEventListener;

    public static void setContactEventListener(com.netease.nim.uikit.api.model.contact.ContactEventListener listener) {
        contactEventListener = listener;
    }

    public static com.netease.nim.uikit.api.model.contact.ContactEventListener getContactEventListener() {
        return contactEventListener;
    }

    private static final java.util.Map<String, com.netease.nimlib.sdk.chatroom.model.ChatRoomMember> roomSelves = new java.util.HashMap<>();

    /** Keeps the signed-in account's member record of a room it entered (independent or not). */
    public static void enterChatRoomSuccess(com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData data, boolean independent) {
        roomSelves.put(data.getRoomId(), data.getMember());
    }

    public static com.netease.nimlib.sdk.chatroom.model.ChatRoomMember getChatRoomMember(String roomId) {
        return roomSelves.get(roomId);
    }

    private static com.netease.nimlib.sdk.uinfo.UserInfoProvider userInfoProvider;

    /** The user info the UIKit shows for accounts; by default the accounts themselves. */
    public static synchronized com.netease.nimlib.sdk.uinfo.UserInfoProvider getUserInfoProvider() {
        if (userInfoProvider == null) {
            userInfoProvider = new com.netease.nim.uikit.api.wrapper.NimUserInfoProvider(context);
        }
        return userInfoProvider;
    }
}
