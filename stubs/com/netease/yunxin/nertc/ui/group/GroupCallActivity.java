// Stand-in for the group-call screen of the NERTC call-kit UI SDK (not on Maven Central).
// Only the members the app calls; the SDK's own call handling is not part of this build.
package com.netease.yunxin.nertc.ui.group;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class GroupCallActivity extends AppCompatActivity {
    /** The SDK's click handler for its own views; the stand-in has no call to act on. */
    public static void o(GroupCallActivity activity, View view) {
    }
}
