/*
 * Shows the loading layout in a transparent-styled dialog that neither back nor an outside tap can
 * cancel. show and dismiss are skipped when DialogUtil.isActivityValid fails, and dismiss is also
 * skipped when the dialog is not showing.
 */
package com.netease.uu.dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.netease.sj.R;

import util.DialogUtil;

public class LoadingDialog extends AppCompatDialog {
    public LoadingDialog(Context context) {
        super(context, R.style.Widget_AppTheme_Dialog_Transparent);
        setContentView(R.layout.dialog_loading);
        setCancelable(false);
    }

    @Override
    public final void show() {
        if (DialogUtil.isActivityValid(this)) {
            super.show();
        }
    }

    @Override
    public final void dismiss() {
        if (isShowing() && DialogUtil.isActivityValid(this)) {
            super.dismiss();
        }
    }
}
