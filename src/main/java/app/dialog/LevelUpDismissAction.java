package app.dialog;

import android.view.View;

import com.netease.uu.dialog.UserLevelUpDialog;

public final class LevelUpDismissAction extends fb.l_2 implements eb.l_2<View, ta.p_2> {
    public final eb.a_2<ta.p_2> $callback;
    public final UserLevelUpDialog this$0;

    public LevelUpDismissAction(eb.a_2<ta.p_2> callback, UserLevelUpDialog userLevelUpDialog) {
        super(1);
        this.$callback = callback;
        this.this$0 = userLevelUpDialog;
    }

    /**
     * The callback runs before dismissal. If it throws, the dialog stays open.
     */
    @Override
    public final ta.p_2 invoke(View view) {
        this.$callback.invoke();
        this.this$0.dismiss();
        return ta.p_2.a;
    }
}
