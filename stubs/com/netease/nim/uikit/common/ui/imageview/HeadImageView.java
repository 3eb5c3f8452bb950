// Stand-in for the IM UIKit's HeadImageView (the maker's UIKit library is not fetched): an
// ImageView that loads an avatar URL with Glide; accounts and teams use their stored icon.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.netease.nimlib.sdk.team.model.Team;

public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadAvatar(String url) {
        if (TextUtils.isEmpty(url)) {
            resetImageView();
        } else {
            Glide.with(this).load(url).into(this);
        }
    }

    /** The IM SDK stand-in keeps no user profiles, so an account shows the default avatar. */
    public void loadBuddyAvatar(String account) {
        resetImageView();
    }

    public void loadTeamIconByTeam(Team team) {
        loadAvatar(team == null ? null : team.getIcon());
    }

    public void resetImageView() {
        setImageBitmap(null);
    }
}
