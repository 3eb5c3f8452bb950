/*
 * Fans a single dialog show event out to every listener in the owning BaseDialog's onShowListeners
 * collection, in its iteration order, passing each the same DialogInterface.
 */
package app.dialog;

import android.content.DialogInterface;

import com.netease.uu.dialog.BaseDialog;

import java.util.Iterator;

public final class BaseDialogShowDispatcher implements DialogInterface.OnShowListener {
    public final BaseDialog this$0;

    public BaseDialogShowDispatcher(BaseDialog baseDialog) {
        this.this$0 = baseDialog;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        // The collection is read when the dialog shows, not at construction, so listeners added in
        // between are still called.
        Iterator it = this.this$0.onShowListeners.iterator();
        while (it.hasNext()) {
            ((DialogInterface.OnShowListener) it.next()).onShow(dialogInterface);
        }
    }
}
