/*
 * Click action for UserLevelUpDialog that runs the supplied callback and then dismisses the
 * dialog; the clicked view is ignored.
 */
package app.dialog;

import android.view.View;

import com.netease.uu.dialog.UserLevelUpDialog;

public final class LevelUpDismissAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final kotlin.jvm.functions.Function0<kotlin.Unit> $callback;
    public final UserLevelUpDialog this$0;

    public LevelUpDismissAction(kotlin.jvm.functions.Function0<kotlin.Unit> callback, UserLevelUpDialog userLevelUpDialog) {
        super(1);
        this.$callback = callback;
        this.this$0 = userLevelUpDialog;
    }

    @Override
    public final kotlin.Unit invoke(View view) {
        // The callback runs before dismiss is called, so the dialog is still showing while it
        // runs.
        this.$callback.invoke();
        this.this$0.dismiss();
        return kotlin.Unit.INSTANCE;
    }
}
