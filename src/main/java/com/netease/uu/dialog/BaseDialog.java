package com.netease.uu.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;

import app.dialog.BaseDialogShowDispatcher;

import java.util.ArrayList;

/**
 * Supports multiple callbacks for OnShowListener, since AppCompatDialog only supports
 * setting one listener. Use {@link BaseDialog#addOnShowListener(DialogInterface.OnShowListener)}
 * to set multiple listeners.
 */
public class BaseDialog extends AppCompatDialog {
    /**
     * Listeners in the order they were first added.
     */
    @NonNull
    public final ArrayList<OnShowListener> onShowListeners = new ArrayList<>();

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Installed through super because this class's own setOnShowListener always throws.
        super.setOnShowListener(new BaseDialogShowDispatcher(this));
    }

    /**
     * Duplicates are ignored, so a listener is kept once; null is accepted once too.
     */
    public final void addOnShowListener(@Nullable OnShowListener listener) {
        if (!onShowListeners.contains(listener)) {
            onShowListeners.add(listener);
        }
    }

    /**
     * Due to the dispatcher we manage dialog's onShow event by ourselves. Use
     * addOnShowListener instead.
     */
    @Override
    @Deprecated
    public final void setOnShowListener(@Nullable OnShowListener listener) {
        // Always throws, so the single platform slot stays with the dispatcher.
        throw new IllegalStateException("Please use addOnShowListener instead");
    }
}
