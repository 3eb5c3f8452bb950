package com.netease.ps.framework.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: an AppCompatActivity that hands itself out as the activity its
 * listeners and dialogs use.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public BaseActivity getActivity() {
        return this;
    }
}
