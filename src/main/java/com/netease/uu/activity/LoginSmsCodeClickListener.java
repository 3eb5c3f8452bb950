/*
 * Handles the login screen's entry for a missing SMS code. A click needs the agreement checkbox to
 * be checked; otherwise the agreement dialog opens with an AgreementConfirmListener that holds
 * this listener and the view. openUpCodeVerify logs the click with the country code. It then opens
 * UpCodeVerifyActivity when a SIM operator is reported, or FeedbackLogger's help page when none
 * is.
 */
package com.netease.uu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.netease.uu.model.log.login.MissSmsCodeEntranceClickLog;

import com.netease.uu.utils.MobileUtils;

import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;

import handlers.AgreementConfirmListener;

import listener.ViewClickListener;

import util.DataChecks;

public final class LoginSmsCodeClickListener extends ViewClickListener {

    public final LoginActivity activity;

    public LoginSmsCodeClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    public final void openUpCodeVerify(final View view) {
        // substring(1) drops the first character of the country code text, so "+86" becomes "86".
        // An empty field would throw StringIndexOutOfBoundsException.
        final String phone_number = activity.binding.countryCodeEditText.getText().toString().substring(1);
        EventLogger.Holder.INSTANCE.log(new MissSmsCodeEntranceClickLog(phone_number));

        if (DataChecks.isNotEmpty(MobileUtils.getSimOperator())) {
            final Context context = activity.getActivity();
            // The host is handed over through a static field before the start, because the
            // activity instance is created by the system and is not passed this object.
            UpCodeVerifyActivity.host = activity.verifyListener;
            final Intent intent = new Intent(context, UpCodeVerifyActivity.class);
            // is_light false selects the dark layout with the login title in UpCodeVerifyActivity.
            // code_for is passed on unchanged to its UpCodeRequest.
            intent.putExtra("code_for", 0);
            intent.putExtra("is_light", false);
            context.startActivity(intent);
        } else {
            FeedbackLogger.Holder.INSTANCE.openHelpPage(view.getContext(), 3);
        }
    }

    @Override
    public final void onViewClick(final View view) {
        if (activity.binding.agreementCheckBox.isChecked()) {
            openUpCodeVerify(view);
        } else {
            LoginActivity.showAgreementDialog(activity, view,
                    new AgreementConfirmListener(this, view));
        }
    }
}
