/*
 * Cancelling the room-entry dialog aborts the activity's pending enter request, clears it,
 * dismisses the progress dialog and finishes the activity. If no request is pending, cancelling
 * does nothing.
 */
package app.chat.listener;

import android.content.DialogInterface;

import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.chatroom.model.EnterChatRoomResultData;
import com.netease.ps.chatroom.activity.ChatRoomActivity;

public final class ChatRoomCancelListener implements DialogInterface.OnCancelListener {
    public final ChatRoomActivity activity;

    public ChatRoomCancelListener(ChatRoomActivity chatRoomActivity) {
        this.activity = chatRoomActivity;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        ChatRoomActivity chatRoomActivity = this.activity;
        AbortableFuture<EnterChatRoomResultData> abortableFuture = chatRoomActivity.enterRequest;
        if (abortableFuture != null) {
            abortableFuture.abort();
            // Nulling the field means a second cancel finds no request and does nothing, so the
            // same future is never aborted twice.
            chatRoomActivity.enterRequest = null;
            DialogMaker.dismissProgressDialog();
            chatRoomActivity.finish();
        }
    }
}
