package app.dialog;

import android.view.View;

import com.netease.uu.dialog.VoteDurationDialogFragment;

public final class VoteDurationDismissAction extends fb.l_2 implements eb.l_2<View, ta.p_2> {
    public final VoteDurationDialogFragment this$0;

    public VoteDurationDismissAction(VoteDurationDialogFragment voteDurationDialogFragment) {
        super(1);
        this.this$0 = voteDurationDialogFragment;
    }

    /**
     * Closes without choosing a duration, so itemClickListener is never called here.
     */
    @Override
    public final ta.p_2 invoke(View view) {
        this.this$0.dismiss();
        return ta.p_2.a;
    }
}
