/*
 * One View.OnClickListener class serves four click actions. The type passed to the constructor
 * picks the action at click time, and target is cast to the class that action expects, so the pair
 * must match or the click throws ClassCastException. Any type other than 0, 1 or 2 falls through
 * to the profile action.
 */
package app.im.team;

import android.content.Intent;
import android.view.View;

import com.netease.ps.im.adapter.SessionIMGroupAdapter;
import com.netease.ps.im.model.IMGroup;
import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.activity.LikeMessageActivity;
import com.netease.uu.adapter.CommentMessageHeaderAdapter;
import com.netease.uu.fragment.MyFragment;
import com.netease.uu.model.log.community.MessageInteractiveClickLog;

import app.eventlog.EventLogger;
import app.image.AccountManager;
import ui.systemnotify.SystemMessageViewHolder;

import java.util.Objects;

public final class ClickListener implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int type;
    public final Object target;

    public ClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // Type 0 forwards a group row click only when the row has a bound group, and then
                // shows the selection icon; with no group the click does nothing.
                SessionIMGroupAdapter.IMGroupSelectViewHolder groupSelectHolder = (SessionIMGroupAdapter.IMGroupSelectViewHolder) this.target;
                IMGroup group = groupSelectHolder.getBinding().getGroup();
                if (group != null) {
                    groupSelectHolder.getItemClick().invoke(group);
                    groupSelectHolder.getBinding().iconSelect.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                // Type 1 shows the sending state before the agree action runs for the row's
                // message.
                SystemMessageViewHolder systemMessageViewHolder = (SystemMessageViewHolder) this.target;
                systemMessageViewHolder.showSending();
                systemMessageViewHolder.actionListener.onAgree(systemMessageViewHolder.message);
                return;
            case 2:
                // Type 2 runs the header callback, opens the like-message screen from the
                // adapter's context and logs an interactive click with argument 0.
                CommentMessageHeaderAdapter commentMessageHeaderAdapter = (CommentMessageHeaderAdapter) this.target;
                commentMessageHeaderAdapter.getOnHeaderAction().invoke();
                commentMessageHeaderAdapter.getContext().startActivity(new Intent(commentMessageHeaderAdapter.getContext(), LikeMessageActivity.class));
                EventLogger.Holder.INSTANCE.log(new MessageInteractiveClickLog(0));
                return;
            default:
                MyFragment myFragment = (MyFragment) this.target;
                Objects.requireNonNull(myFragment);
                // The edit-profile screen opens only when the fragment's userId belongs to the
                // signed-in account; clicks on other profiles are ignored.
                if (AccountManager.getInstance().isCurrentUserId(myFragment.userId)) {
                    EditProfileActivity.start(view.getContext());
                    return;
                }
                return;
        }
    }
}
