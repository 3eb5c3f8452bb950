/*
 * Opens EditProfilePhoneActivity from the clicked view's own Context whenever ViewClickListener
 * delivers a click through onViewClick.
 */
package com.netease.uu.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import listener.ViewClickListener;

public final class EditPhoneClickListener extends ViewClickListener {
    @Override
    public final void onViewClick(View v) {
        Context context = v.getContext();
        context.startActivity(new Intent(context, EditProfilePhoneActivity.class));
    }
}
