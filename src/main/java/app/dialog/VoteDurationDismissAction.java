/*
 * Click action that dismisses its VoteDurationDialogFragment and ignores the clicked view; it
 * implements Kotlin's one-argument function interface so it can serve as a view click lambda.
 */
package app.dialog;

import android.view.View;

import com.netease.uu.dialog.VoteDurationDialogFragment;

public final class VoteDurationDismissAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final VoteDurationDialogFragment this$0;

    public VoteDurationDismissAction(VoteDurationDialogFragment voteDurationDialogFragment) {
        super(1);
        this.this$0 = voteDurationDialogFragment;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        this.this$0.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
