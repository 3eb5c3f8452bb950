package com.netease.uu.dialog;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.netease.uu.common.databinding.DialogGameInfoBinding;

/**
 * Dialog that shows a user's game card (filled in by GameInfoLoadCallback). It closes when its
 * observed dismiss signal turns true.
 */
public class GameInfoDialogFragment extends DialogFragment {
    @Nullable
    public DialogGameInfoBinding binding;

    /** Dismisses the dialog when the signal is true; false or null leaves it open. */
    public static void onDismissSignal(GameInfoDialogFragment fragment, Boolean dismiss) {
        if (Boolean.TRUE.equals(dismiss)) {
            fragment.dismiss();
        }
    }
}
