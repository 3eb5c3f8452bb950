/*
 * Click handler that closes the fragment's operations popup if it is open, then asks for
 * confirmation in a dialog. Only the dialog's delete button goes on to
 * ClearHistoryConfirmListener, which gets the message service, session and position held here.
 */
package app.chat;

import android.view.View;

import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.ps.im.fragment.RecentContactsFragment;
import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;

public final class DeleteHistoryClickListener implements View.OnClickListener {

    public final RecentContactsFragment fragment;
    public final MsgService msgService;
    public final String sessionId;
    public final SessionTypeEnum sessionType;
    /**
     * Adapter position of the contact, passed unchanged to the confirm listener.
     */
    public final int position;

    public DeleteHistoryClickListener(RecentContactsFragment recentContactsFragment, MsgService msgService, String sessionId, SessionTypeEnum sessionType, int position) {
        this.fragment = recentContactsFragment;
        this.msgService = msgService;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing first keeps the popup from staying open behind the dialog.
        if (this.fragment.getOpsPopupWindow().isShowing()) {
            this.fragment.getOpsPopupWindow().dismiss();
        }
        // Ask for confirmation before the history is cleared
        UUAlertDialog dialog = new UUAlertDialog(this.fragment.requireActivity());
        dialog.setMessage(R.string.clear_history_tips);
        // A null listener means cancel only closes the dialog and nothing is cleared.
        dialog.setNegativeButton(R.string.cancel, null);
        dialog.setPositiveButton(R.string.delete, new ClearHistoryConfirmListener(this.msgService, this.sessionId, this.sessionType, this.fragment, this.position));
        dialog.show();
    }

}
