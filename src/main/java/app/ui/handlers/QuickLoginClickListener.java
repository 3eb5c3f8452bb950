/*
 * Click handler that ticks the agreement checkbox for the user and then starts login with the
 * mobile number it was created with.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import listener.ViewClickListener;
import com.netease.uu.activity.QuickLoginActivity;

public final class QuickLoginClickListener extends ViewClickListener {
    public final String mobile;
    public final QuickLoginActivity activity;

    @Override
    public final void onViewClick(@NonNull View v) {
        activity.binding.agreementCheck.setChecked(true);
        QuickLoginActivity.loginWithMobile(activity, mobile);
    }

    public QuickLoginClickListener(QuickLoginActivity quickLoginActivity, String s) {
        super();
        this.activity = quickLoginActivity;
        this.mobile = s;
    }
}
