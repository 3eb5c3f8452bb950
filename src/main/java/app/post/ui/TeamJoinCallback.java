/*
 * Receives the result of the join-team application sent by TeamJoinClickListener. On success it
 * sets the button text to the enter string. When a Team is returned, it also posts a
 * GroupStateChangedEvent and the post's PostId on the default EventBus, then opens the team chat
 * session. On failure it shows a toast with the message for the error code and logs that code;
 * exceptions are only printed.
 */
package app.post.ui;

import android.view.View;
import android.widget.TextView;

import com.netease.nim.session.SessionHelper;
import com.netease.nim.uikit.business.team.event.GroupStateChangedEvent;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.sj.R;
import com.netease.uu.community.holder.CommonPostHolder;
import com.netease.uu.model.log.community.LinkPosEnterTeamErrorLog;

import app.community.model.PostId;
import error.ErrorMessages;
import app.eventlog.EventLogger;

public final class TeamJoinCallback implements RequestCallback {
    public final CommonPostHolder holder;
    public final TextView view;

    public TeamJoinCallback(TextView view, CommonPostHolder holder) {
        this.view = view;
        this.holder = holder;
    }

    @Override
    public void onException(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onSuccess(Object result) {
        Team t = (Team) result;
        TextView textView = this.view;
        // The label changes even when the result is null; only the events and the session need a
        // team.
        textView.setText(textView.getContext().getString(R.string.enter));
        if (t != null) {
            View targetView = this.view;
            CommonPostHolder postHolder = this.holder;
            // Both events are posted before the session starts, so subscribers see the group and
            // post changes first.
            org.greenrobot.eventbus.EventBus.getDefault().post(new GroupStateChangedEvent(t.getId()));
            org.greenrobot.eventbus.EventBus.getDefault().post(new PostId(postHolder.post.postId));
            SessionHelper.startTeamSession(targetView.getContext(), t.getId());
        }
    }

    @Override
    public void onFailed(int code) {
        // The same failure code drives both the user-facing message and the error log entry.
        ToastHelper.showToast(this.view.getContext(), ErrorMessages.getErrorMessage(this.view.getContext(), code));
        EventLogger.logEvent(new LinkPosEnterTeamErrorLog(code));
    }
}
