// Stand-in for the IM UIKit's advanced team info screen (the maker's UI library is not fetched): the screen itself is not part of
// this stand-in and nothing in the app starts it; its click handlers, which the merged click
// listeners of this package forward to, leave the tap unhandled.
package com.netease.nim.uikit.business.team.activity;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class AdvancedTeamInfoActivity extends AppCompatActivity {
    public static void C(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void onAdvancedClick(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void onTeamActionClick(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void onTeamClick(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void onTeamEntryClick(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void onTeamGalleryClick(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void onTeamSizeClick(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void p(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void q(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void v(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void x(AdvancedTeamInfoActivity activity, View view) {
    }

    public static void z(AdvancedTeamInfoActivity activity, View view) {
    }
}
