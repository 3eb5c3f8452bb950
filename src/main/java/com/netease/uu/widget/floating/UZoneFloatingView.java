/*
 * Game-specific floating ball: an icon plus two buttons that either relaunch the current game
 * through the virtual manager or stop its acceleration. Which button does which depends on the
 * side the ball rests on, and onMoveToEdgeStart swaps icons and corner radii to match. setGame
 * supplies the game, which also enables restoring the saved position in initLocation, and onMagnet
 * stores the position under the same preference keys. While in a window the view listens on
 * EventBus and dismisses itself when the VPN is destroyed or when its game stops and no other
 * boosted game is left.
 */
package com.netease.uu.widget.floating;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.netease.sj.R;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.uzone.UZoneFloatingBallButtonClickLog;
import com.netease.uu.virtual.VirtualApiUtilsKt;
import com.netease.uu.vpn.ProxyManage;
import com.netease.uu.widget.CustomClipLinearLayout;

import com.bumptech.glide.Glide;
import com.netease.ps.framework.view.OnViewClickListener;
import com.netease.uu.common.databinding.LayoutUZoneFloatingBinding;
import j.app.main.event.AccStopEvent;
import j.app.main.event.VpnDestroyEvent;
import app.eventlog.EventLogger;
import app.image.AppPrefs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UZoneFloatingView extends FloatingMagnetView {
    private final LayoutUZoneFloatingBinding binding;
    private Game mGame;

    public UZoneFloatingView(Context context) {
        super(context);
        // Inflated without attaching so that the root can be added as the single child and then
        // searched by id.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_u_zone_floating, this, false);
        this.addView(root);
        // Bind the inflated layout, failing with the name of the first missing view
        int missingId = R.id.icon;
        AppCompatImageView icon = root.findViewById(R.id.icon);
        if (icon != null) {
            missingId = R.id.left;
            AppCompatImageView left = root.findViewById(R.id.left);
            if (left != null) {
                missingId = R.id.right;
                AppCompatImageView right = root.findViewById(R.id.right);
                if (right != null) {
                    // The root is cast to CustomClipLinearLayout and passed twice, as the binding
                    // root and as clipLayout, so the layout's root must be of that type.
                    CustomClipLinearLayout layout = (CustomClipLinearLayout) root;
                    this.binding = new LayoutUZoneFloatingBinding(layout, icon, left, right, layout);
                    this.initView();
                    return;
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds the id that failed.
        String resourceName = root.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private void initView() {
        this.binding.left.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                // Clicks made before setGame do nothing.
                if (null == mGame) {
                    return;
                }
                // On the left edge this button relaunches the game and on the right it stops
                // acceleration; the right button below does the reverse.
                if (isNearLeft()) {
                    // 回游戏
                    EventLogger.Holder.INSTANCE.log(new UZoneFloatingBallButtonClickLog(mGame.gid, "back_game"));
                    VirtualApiUtilsKt.getVirtualManager().launchGame(getContext(), 0, mGame,
                            VirtualApiUtilsKt.getVirtualManager().getLaunchParams(mGame));
                } else {
                    // 停止游戏
                    ProxyManage.stopAcceleration(mGame);
                    EventLogger.Holder.INSTANCE.log(new UZoneFloatingBallButtonClickLog(mGame.gid, "close"));
                }
            }
        });

        this.binding.right.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(View v) {
                if (null == mGame) {
                    return;
                }
                if (isNearLeft()) {
                    // 停止游戏
                    ProxyManage.stopAcceleration(mGame);
                    EventLogger.Holder.INSTANCE.log(new UZoneFloatingBallButtonClickLog(mGame.gid, "close"));
                } else {
                    // 回游戏
                    EventLogger.Holder.INSTANCE.log(new UZoneFloatingBallButtonClickLog(mGame.gid, "back_game"));
                    VirtualApiUtilsKt.getVirtualManager().launchGame(getContext(), 0, mGame,
                            VirtualApiUtilsKt.getVirtualManager().getLaunchParams(mGame));
                }
            }
        });

        setMagnetWidth(0);
        // Shortens the wait after release from the default 3000 ms to 1000 ms.
        setMagnetDelay(1000);
    }

    @Override
    public void initLocation() {
        // The saved position is restored only once a game is set; without one, mLocation keeps its
        // current values.
        if (mGame != null) {
            mLocation = new int[]{
                    AppPrefs.getPreferences().getInt("u_zone_floating_ball_location_x", 0),
                    AppPrefs.getPreferences().getInt("u_zone_floating_ball_location_y", 0)
            };
        }
        // A y of 0, whether nothing was saved or 0 was stored, moves down to the status bar
        // height.
        if (mLocation[1] == 0) {
            mLocation[1] = getStatusBarHeight();
        }
    }

    @Override
    public void onAttach() {
        // Applies the side-dependent icons and radii when the ball is first shown, before any
        // drag.
        onMoveToEdgeStart();
    }

    @Override
    public void onMagnet() {
        super.onMagnet();
        // Nothing is stored before attach has created the window params.
        if (mLayoutParams == null) {
            return;
        }
        int[] location = {mLayoutParams.x, mLayoutParams.y};
        AppPrefs.getPreferences().edit()
                .putInt("u_zone_floating_ball_location_x", location[0])
                .putInt("u_zone_floating_ball_location_y", location[1])
                .apply();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration follows the window attach and detach, so events are only handled while the
        // ball is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Main-thread delivery because the handlers change views and remove the window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccStopEvent(AccStopEvent event) {
        if (null == mGame) {
            return;
        }
        // Only a stop that covers this ball's game matters; stops of other games are ignored.
        if (event.localIds.contains(mGame.localId)) {
            // 游戏停止了加速，寻找被启动的最后一个游戏，如果没有了则直接销毁
            Game game = ProxyManage.getLastBoostedVirtualGame();
            if (null != game) {
                setGame(game);
            } else {
                // Passing false keeps the ball allowed to be attached again later.
                dismiss(false);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVpnDestroyEvent(VpnDestroyEvent event) {
        // Any VPN teardown removes the ball, whichever game is set.
        dismiss(false);
    }

    @Override
    public void onMoveToEdgeStart() {
        super.onMoveToEdgeStart();
        // The radii go in mirrored order for each side, and the back-game icon goes to the button
        // whose listener launches the game on that side.
        if (isNearLeft()) {
            this.binding.clipLayout.setRadius(0, getContext().getResources().getDimension(R.dimen.radius_huge), 0, getContext().getResources().getDimension(R.dimen.radius_huge));
            this.binding.left.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.binding.left.setImageResource(R.drawable.ic_back_game);
            this.binding.right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.binding.right.setImageResource(R.drawable.ic_alerts_close);
        } else {
            this.binding.clipLayout.setRadius(getContext().getResources().getDimension(R.dimen.radius_huge), 0, getContext().getResources().getDimension(R.dimen.radius_huge), 0);
            this.binding.left.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            this.binding.left.setImageResource(R.drawable.ic_alerts_close);
            this.binding.right.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.binding.right.setImageResource(R.drawable.ic_back_game);
        }
    }

    public void setGame(Game game) {
        mGame = game;
        // game must be non-null because its iconUrl is read; the launcher placeholder shows until
        // the icon loads.
        Glide.with(this).load(game.iconUrl).circleCrop().placeholder(R.drawable.ic_launcher).into(this.binding.icon);
    }
}
