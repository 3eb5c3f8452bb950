/*
 * Click handler that shares content with one contact. It builds an IM message, sends it, opens a
 * one-to-one session with that contact, then finishes the current activity.
 */
package app.chat;

import android.app.Activity;
import android.view.View;

import share.ShareContent;
import listener.ViewClickListener;
import com.netease.nim.session.SessionHelper;
import com.netease.nim.session.extension.UrlItemShareAttachment;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ShareClickListener extends ViewClickListener {
    public final IContact contact;
    public final ShareContent shareContent;
    public final Activity activity;

    public ShareClickListener(ShareContent shareContent, IContact iContact, Activity activity) {
        this.shareContent = shareContent;
        this.contact = iContact;
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        IMMessage createImageMessage;
        // Images are sent as an image message built from the local file at imagePath; anything
        // else is wrapped in a custom UrlItemShareAttachment.
        if (this.shareContent.isImage) {
            createImageMessage = MessageBuilder.createImageMessage(contact.getContactId(), SessionTypeEnum.P2P, new File(shareContent.imagePath));
        } else {
            createImageMessage = MessageBuilder.createCustomMessage(contact.getContactId(), SessionTypeEnum.P2P, new UrlItemShareAttachment(this.shareContent));
        }
        NIMClient.getService(MsgService.class).sendMessage(createImageMessage, false);
        // The session is opened right after sending, without waiting for the send result, and
        // finish then removes the current activity so that going back skips it.
        SessionHelper.startP2PSession(this.activity, contact.getContactId());
        this.activity.finish();
    }
}
