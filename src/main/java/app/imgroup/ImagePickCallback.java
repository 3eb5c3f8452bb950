package app.imgroup;

import com.netease.uu.model.log.permission.AuthorityLogFactory;

import app.eventlog.EventLogger;
import app.image.PermissionDialogs;

import eb.q_2;

import ta.p_2;

public final class ImagePickCallback implements PermissionDialogs.PermissionDialogListener {
    public final q_2<Boolean, Boolean, Boolean, p_2> callback;

    public ImagePickCallback(q_2<? super Boolean, ? super Boolean, ? super Boolean, p_2> callback) {
        this.callback = (q_2<Boolean, Boolean, Boolean, p_2>) callback;
    }

    @Override
    public final void onPermissionGranted() {
        if (this.callback != null) {
            this.callback.invoke(Boolean.TRUE, Boolean.FALSE, Boolean.FALSE);
        }
    }

    @Override
    public final void onPermissionDenied() {
        if (this.callback != null) {
            this.callback.invoke(Boolean.FALSE, Boolean.TRUE, Boolean.FALSE);
        }
    }

    @Override
    public final void onCancel() {
        if (this.callback != null) {
            this.callback.invoke(Boolean.FALSE, Boolean.FALSE, Boolean.TRUE);
        }
    }

    @Override
    public final void onPermissionResult(int checkResult) {
        EventLogger.logEvent(AuthorityLogFactory.newLog(checkResult, "image_pick"));
    }
}
