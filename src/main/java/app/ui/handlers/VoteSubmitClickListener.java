/*
 * Opens the vote editor from the post editor. It logs the click and works out whether the post
 * title counts as empty. It then starts VoteEditActivity for a result through the editor's
 * voteEditLauncher, passing that flag and the current voteInfo.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.model.log.community.VoteEditEntryClickLog;
import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.Objects;

public final class VoteSubmitClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    private final PostEditorActivity activity;

    public VoteSubmitClickListener(PostEditorActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View v) {
        EventLogger.logEvent(VoteEditEntryClickLog.Companion.postEditor());

        // 标题仍是默认投票标题或为空
        boolean isPostTitleEmpty = Objects.equals(
                activity.binding.etPostTitle.getText().toString(), activity.getString(R.string.post_vote_title, activity.voteInfo != null ? activity.voteInfo.getTitle() : null))
                || activity.binding.etPostTitle.getText() == null
                || StringsKt.isBlank(activity.binding.etPostTitle.getText());

        PostEditorActivity editor = activity;
        // The flag is only handed to the vote editor; no result is handled in this listener.
        VoteEditActivity.navigator.startVoteEditForResult(editor, isPostTitleEmpty, editor.voteInfo, editor.voteEditLauncher);

        return Unit.INSTANCE;
    }
}
