// Stand-in for the call UI kit's one-to-one call screen (the maker's UI library is not fetched): the screen itself is not part of
// this stand-in and nothing in the app starts it; its click handlers, which the merged click
// listeners forward to, leave the tap unhandled.
package com.netease.yunxin.nertc.ui.p2p;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class P2PCallActivity extends AppCompatActivity {
    public static void o(P2PCallActivity activity, View view) {
    }
}
