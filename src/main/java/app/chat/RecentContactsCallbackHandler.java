/*
 * Connects the recent-contacts list UI to the app. It forwards unread-count changes to the
 * EventBus and opens the right screen when an item is tapped. Both digest hooks return null.
 */
package app.chat;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import app.chatlog.ContactEvent;
import app.eventlog.EventLogger;
import app.host.ApiSigning;
import app.im.AppState;
import app.image.AccountManager;
import app.unreadevent.UnreadCountEvent;
import com.netease.nim.session.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.ps.im.activity.ImSystemMessageActivity;
import com.netease.ps.im.fragment.RecentContactsFragment;
import com.netease.sj.R;

import java.util.ArrayList;

public final class RecentContactsCallbackHandler implements RecentContactsCallback {
    public final RecentContactsFragment fragment;

    public RecentContactsCallbackHandler(RecentContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRecentContactsLoaded() {
    }

    @Override
    public final void onUnreadCountChange(int unreadCount, ArrayList<String> badgeIds) {
        // Posts to the default EventBus, so any subscriber to UnreadCountEvent receives the total
        // and the badge ids.
        org.greenrobot.eventbus.EventBus.getDefault().post(new UnreadCountEvent(unreadCount, badgeIds));
    }

    @Override
    public final void onItemClick(RecentContact recent) {
        // Without user info, the tap is turned into a login prompt and no session is opened.
        if (AccountManager.getInstance().getUserInfo() == null) {
            AccountManager.getInstance().requireLogin(fragment.requireActivity(), null);
            return;
        }
        SessionTypeEnum sessionType = recent.getSessionType();
        // A null session type is ignored, which also keeps the switch below from throwing on null.
        if (sessionType == null) {
            return;
        }
        switch (sessionType) {
            case P2P: {
                NimUIKit.startP2PSession(fragment.getActivity(), recent.getContactId());
                break;
            }
            case Team: {
                SessionHelper.startTeamSession(fragment.getActivity(), recent.getContactId());
                break;
            }
            // Super-team sessions open nothing; they only show a toast.
            case SUPER_TEAM: {
                ToastHelper.showToast(
                        fragment.getActivity(),
                        fragment.getString(R.string.super_team_impl_by_self)
                );
                break;
            }
            // Logs a contact event, then opens the chat room with the contact id, the recent
            // content, the signing key and the current account.
            case ChatRoom: {
                EventLogger.Holder.INSTANCE.log(new ContactEvent(recent.getContactId()));
                ChatRoomActivity.start(
                        fragment.getActivity(),
                        recent.getContactId(),
                        recent.getContent(),
                        ApiSigning.getSignKey(),
                        AppState.currentAccount
                );
                break;
            }
            // Launches the system-message screen through the fragment's result launcher, so the
            // fragment receives its result. SINGLE_TOP together with CLEAR_TOP reuses an existing
            // instance and removes any activities above it instead of stacking a new copy.
            case System: {
                Context context = fragment.requireContext();
                ActivityResultLauncher<Intent> launcher = fragment.systemMessageActivityLauncher;
                Intent intent = new Intent();
                intent.setClass(context, ImSystemMessageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launcher.launch(intent);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final String getDigestOfAttachment(RecentContact recentContact, MsgAttachment attachment) {
        return null;
    }

    @Override
    public final String getDigestOfTipMsg(RecentContact recent) {
        return null;
    }
}
