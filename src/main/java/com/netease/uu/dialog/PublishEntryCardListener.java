/*
 * Click handler for a publish-entry card, run as a one-argument Kotlin function that takes the
 * clicked View. It logs the click with the entry's publish type, hands the selected entry to the
 * dialog's onItemSelected callback and then dismisses the dialog.
 */
package com.netease.uu.dialog;

import android.view.View;

import com.netease.uu.model.PublishEntry;
import com.netease.uu.model.log.community.PostEditorEntryTypeCardClickLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.eventlog.EventLogger;

public final class PublishEntryCardListener extends Lambda implements Function1 {
    public final PublishEntry entry;
    public final PublishEntrySelectorDialog dialog;
    public final PublishEntry selectedEntry;

    public PublishEntryCardListener(PublishEntry entry, PublishEntrySelectorDialog dialog, PublishEntry selectedEntry) {
        // Arity 1 matches the single View argument that invoke expects.
        super(1);
        this.entry = entry;
        this.dialog = dialog;
        this.selectedEntry = selectedEntry;
    }

    @Override
    public final Object invoke(Object obj) {
        View it = (View) obj;
        EventLogger.InstanceHolder.instance.log(new PostEditorEntryTypeCardClickLog(entry.publishType));
        dialog.onItemSelected.invoke(selectedEntry);
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
