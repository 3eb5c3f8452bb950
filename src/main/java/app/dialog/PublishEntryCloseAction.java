/*
 * Close action for PublishEntrySelectorDialog: on click it logs a post-editor entry-type card
 * close event and then dismisses the dialog. The clicked view is not used, and each invocation
 * records exactly one log event before the dialog closes.
 */
package app.dialog;

import android.view.View;

import com.netease.uu.dialog.PublishEntrySelectorDialog;
import com.netease.uu.model.log.community.PostEditorEntryTypeCardCloseLog;

import app.eventlog.EventLogger;

public final class PublishEntryCloseAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final PublishEntrySelectorDialog this$0;

    public PublishEntryCloseAction(PublishEntrySelectorDialog publishEntrySelectorDialog) {
        super(1);
        this.this$0 = publishEntrySelectorDialog;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        EventLogger.Companion.INSTANCE.log(new PostEditorEntryTypeCardCloseLog());
        this.this$0.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
