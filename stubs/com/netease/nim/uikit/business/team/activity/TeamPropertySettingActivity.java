// Stand-in for the IM UIKit's team property setting screen (the maker's UI library is not fetched): the screen itself is not part of
// this stand-in and nothing in the app starts it; its click handlers, which the merged click
// listeners of this package forward to, leave the tap unhandled.
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class TeamPropertySettingActivity extends AppCompatActivity {
    public static void onPropertySettingClick(TeamPropertySettingActivity activity, View view) {
    }
}
