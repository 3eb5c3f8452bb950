/*
 * Click handler for OperationWindowDialog's jump action: it opens the operation's jumpUrl and then
 * dismisses the dialog. Internal URLs go to AppLinkRouter; all others open in a web view, with an
 * empty string as the second launch argument.
 */
package app.dialog;

import android.content.Context;
import android.view.View;

import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.dialog.OperationWindowDialog;

import app.imgroup.AppLinkRouter;
import listener.ViewClickListener;

public final class OperationWindowJumpClickListener extends ViewClickListener {
    public final OperationWindowDialog this$0;

    public OperationWindowJumpClickListener(OperationWindowDialog operationWindowDialog) {
        this.this$0 = operationWindowDialog;
    }

    @Override
    public void onViewClick(View view) {
        this.this$0.getRootView();
        String str = this.this$0.operation.jumpUrl;
        // When jumpUrl is null nothing is opened, but the dialog is still dismissed.
        if (str != null) {
            if (AppLinkRouter.isInternalUrl(str)) {
                Context context = view.getContext();
                AppLinkRouter.handleNullableUrl(context, str);
            } else {
                WebViewActivity.Launcher launcher = WebViewActivity.Companion;
                Context context2 = view.getContext();
                launcher.launch(context2, "", str);
            }
        }
        this.this$0.dismiss();
    }
}
