/*
 * Item callback for VoteDurationDialogFragment: the chosen VoteDuration is handed to the
 * fragment's onDurationSelected listener, and the dialog is then dismissed.
 */
package app.dialog;

import com.netease.uu.dialog.VoteDurationDialogFragment;
import com.netease.uu.model.VoteDuration;

public final class VoteDurationSelectAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<VoteDuration, kotlin.Unit> {
    public final VoteDurationDialogFragment this$0;

    public VoteDurationSelectAction(VoteDurationDialogFragment voteDurationDialogFragment) {
        super(1);
        this.this$0 = voteDurationDialogFragment;
    }

    @Override
    public final kotlin.Unit invoke(VoteDuration voteDuration) {
        VoteDurationDialogFragment voteDurationDialogFragment = this.this$0;
        kotlin.jvm.functions.Function1<VoteDuration, kotlin.Unit> listener = voteDurationDialogFragment.getOnDurationSelected();
        // The listener must be set before an item is picked. If getOnDurationSelected returns
        // null, an uninitialized-property exception naming itemClickListener is thrown and the
        // dialog stays open.
        if (listener != null) {
            listener.invoke(voteDuration);
            this.this$0.dismiss();
            return kotlin.Unit.INSTANCE;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("itemClickListener");
        throw null;
    }
}
