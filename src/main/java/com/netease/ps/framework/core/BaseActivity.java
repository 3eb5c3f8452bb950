package com.netease.ps.framework.core;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Base of the app's activities: an AppCompatActivity that hands itself out as the activity its
 * listeners and dialogs use.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity getActivity() {
        return this;
    }

    /** Makes the toolbar the action bar, with an up arrow that closes the screen. */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
