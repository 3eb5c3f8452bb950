package listeners

import android.view.View
import com.netease.uu.dialog.UUBottomDialog
import listener.ViewClickListener

/** The "cancel vote" row of the bottom dialog: withdraws the vote and closes the dialog. */
class CancelVoteClickListener(
    private val cancelVoteAction: () -> Unit,
    private val dialog: UUBottomDialog
) : ViewClickListener() {
    override fun onViewClick(v: View) {
        cancelVoteAction()
        dialog.dismiss()
    }
}
