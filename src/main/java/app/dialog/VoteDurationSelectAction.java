package app.dialog;

import com.netease.uu.dialog.VoteDurationDialogFragment;
import com.netease.uu.model.VoteDuration;

public final class VoteDurationSelectAction extends fb.l_2 implements eb.l_2<VoteDuration, ta.p_2> {
    public final VoteDurationDialogFragment this$0;

    public VoteDurationSelectAction(VoteDurationDialogFragment voteDurationDialogFragment) {
        super(1);
        this.this$0 = voteDurationDialogFragment;
    }

    /**
     * Passes the chosen duration to itemClickListener, then closes. A null listener ends by
     * throwing and the dialog stays open.
     */
    @Override
    public final ta.p_2 invoke(VoteDuration voteDuration) {
        VoteDurationDialogFragment voteDurationDialogFragment = this.this$0;
        eb.l_2<VoteDuration, ta.p_2> listener = voteDurationDialogFragment.itemClickListener;
        if (listener != null) {
            listener.invoke(voteDuration);
            this.this$0.dismiss();
            return ta.p_2.a;
        }
        fb.j_2.n("itemClickListener");
        throw null;
    }
}
