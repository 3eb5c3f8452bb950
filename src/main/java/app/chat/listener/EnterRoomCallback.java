/*
 * Receives the result of entering a chat room for a ChatRoomActivity. Every outcome first calls
 * ChatRoomActivity.onEnterResponse. An exception or a failure then shows a toast and finishes the
 * activity. Success stores the room info, reports the entry to NimUIKit, runs onEnterSuccess,
 * builds any pending share message and marks the activity as entered.
 */
package app.chat.listener;

import android.text.TextUtils;

import com.netease.nim.session.extension.TeamShareAttachment;
import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.ps.chatroom.activity.ChatRoomActivity;

import share.ShareContent;

import java.io.File;

public final class EnterRoomCallback implements RequestCallback<EnterChatRoomResultData> {
    public final ChatRoomActivity activity;

    public EnterRoomCallback(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public final void onException(Throwable exception) {
        ChatRoomActivity.onEnterResponse(this.activity);
        ToastHelper.showToast(this.activity,
                new StringBuilder("enter chat room exception, e=").append(exception.getMessage()).toString());
        this.activity.finish();
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public final void onFailed(int code) {
        ChatRoomActivity.onEnterResponse(this.activity);
        // The toasts show that 13003 means the user is blacklisted and 404 means the room does not
        // exist. Any other code is shown raw in the toast, for example "enter chat room failed,
        // code=500".
        if (code == 13003) {
            ToastHelper.showToast(this.activity, "你已被拉入黑名单，不能再进入");
        } else if (code == 404) {
            ToastHelper.showToast(this.activity, "聊天室不存在");
        } else {
            ToastHelper.showToast(this.activity, "enter chat room failed, code=" + code);
        }
        this.activity.finish();
    }

    @Override // com.netease.nimlib.sdk.RequestCallback
    public final void onSuccess(EnterChatRoomResultData enterChatRoomResultData) {
        ChatRoomMessage chatRoomMessage;
        ChatRoomActivity.onEnterResponse(this.activity);
        this.activity.roomInfo = enterChatRoomResultData.getRoomInfo();
        NimUIKit.enterChatRoomSuccess(enterChatRoomResultData, false);
        this.activity.onEnterSuccess();
        // A non-empty teamShareId takes priority, so when both it and shareContent are set, only
        // the team share is built. Image shares send the file at imagePath under its own file
        // name. Other shares wrap shareContent in a UrlItemShareAttachment.
        if (!TextUtils.isEmpty(this.activity.teamShareId)) {
            chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(this.activity.roomId, new TeamShareAttachment(this.activity.teamShareId));
        } else {
            ShareContent shareContent = this.activity.shareContent;
            if (shareContent != null) {
                if (shareContent.isImage) {
                    File file = new File(this.activity.shareContent.imagePath);
                    chatRoomMessage = ChatRoomMessageBuilder.createChatRoomImageMessage(this.activity.roomId, file, file.getName());
                } else {
                    chatRoomMessage = ChatRoomMessageBuilder.createChatRoomCustomMessage(this.activity.roomId, new UrlItemShareAttachment(shareContent));
                }
            } else {
                // With nothing to share, null is still passed to handleShareMessage.
                chatRoomMessage = null;
            }
        }
        this.activity.handleShareMessage(chatRoomMessage);
        // hasEntered becomes true only after the share message, or null, has been handed to the
        // activity.
        this.activity.hasEntered = true;
    }
}
