// Stand-in for the IM UIKit's UI (the maker's UIKit library is not fetched): the UIKit's base
// activity, which looks views up in its own layout.
package com.netease.nim.uikit.common.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class UI extends AppCompatActivity {
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) findViewById(resId);
    }
}
