package app.dialog;

import android.view.View;

import com.netease.uu.dialog.PublishEntrySelectorDialog;
import com.netease.uu.model.log.community.PostEditorEntryTypeCardCloseLog;

import app.eventlog.EventLogger;

public final class PublishEntryCloseAction extends fb.l_2 implements eb.l_2<View, ta.p_2> {
    public final PublishEntrySelectorDialog this$0;

    public PublishEntryCloseAction(PublishEntrySelectorDialog publishEntrySelectorDialog) {
        super(1);
        this.this$0 = publishEntrySelectorDialog;
    }

    /**
     * The close is logged before the dialog is dismissed.
     */
    @Override
    public final ta.p_2 invoke(View view) {
        EventLogger.Companion.INSTANCE.log(new PostEditorEntryTypeCardCloseLog());
        this.this$0.dismiss();
        return ta.p_2.a;
    }
}
