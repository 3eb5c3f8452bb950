/*
 * Shows the phone settings screen. It inflates the layout, checks the one required view
 * cl_account_logoff, and builds the binding from the root and that view before setting it as
 * content. Two rows then get click handlers: phoneLayout runs AccountLogoffClickListener, and the
 * cl_edit_phone row opens EditPhoneActivity.
 */
package com.netease.uu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;
import com.netease.uu.common.databinding.ActivityEditProfilePhoneBinding;
import com.netease.uu.core.UUActivity;

import app.ui.handlers.AccountLogoffClickListener;

public class EditProfilePhoneActivity extends UUActivity {

    public ActivityEditProfilePhoneBinding binding;

    public static final int defaultCode = 0;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_edit_profile_phone, null, false);
        // This is the only view the binding checks; if it is absent, its resource name goes into
        // the thrown exception, so the failure happens at creation rather than at a later access.
        ConstraintLayout clAccountLogoff = ViewBindings.findChildViewById(view, R.id.cl_account_logoff);
        if (clAccountLogoff == null) {
            String resourceName = view.getResources().getResourceName(R.id.cl_account_logoff);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new ActivityEditProfilePhoneBinding((ConstraintLayout) view, clAccountLogoff);
        setContentView(view);

        binding.phoneLayout.setOnClickListener(new AccountLogoffClickListener());
        // The change-phone row opens the phone change screen, which first verifies the current number.
        view.findViewById(R.id.cl_edit_phone).setOnClickListener(v -> startActivity(new Intent(this, EditPhoneActivity.class)));
    }
}
