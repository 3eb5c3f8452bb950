/*
 * Runs the boost effect screen. It binds the layout's required views, shows the current network
 * type and a graded network condition level, runs a ping test against the proxy gateway and the
 * route target, and styles a suggestion bubble as normal or warning. showNetworkLevel turns a
 * level into cumulative quality flags and keeps it in networkLevel so g0 can redraw it later. g0
 * also asks shouldShowWarning, which combines low throughput, a five-minute window since j0
 * stamped lastBoostTime and a ten-minute window since the game's last successful boost, then logs
 * the outcome with its reason. Ping results go into chart data sets whose positions 0 and 1 match
 * the before and after text fields, and V stops a tester that is still running.
 */
package com.netease.uu.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.airbnb.lottie.LottieAnimationView;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.netease.sj.R;
import com.netease.uu.model.BoostAuthListLayout;
import com.netease.uu.model.Game;
import com.netease.uu.model.NetworkConditionLevel;
import com.netease.uu.model.log.effect.BoostAuthShowSuggestBubble;
import com.netease.uu.vpn.ProxyManage;
import com.netease.uu.widget.BoostInfoLayout;
import com.netease.uu.widget.DynamicTextView;

import app.support.text.outline.Strings;
import com.netease.ps.framework.core.BaseFragment;
import util.DensityUtils;
import app.core.client.view.databinding.FragmentBoostEffectBinding;
import app.core.client.record.LocalGameStore;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.core.client.ping.PingSession;
import app.core.client.ping.PingTester;
import app.core.client.ping.PingThread;
import app.image.AppPrefs;
import app.core.client.util.NetworkUtils;
import app.core.client.proxy.ProxyModel;
import app.core.client.proxy.RouteModel;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Random;

public class BoostEffectFragment extends BaseFragment {

    /**
     * Must be set before showNetworkLevel, startPingTest or a connected updateNetworkType run,
     * since they dereference it. Only the warning checks treat null as no warning.
     */
    public Game game;

    public FragmentBoostEffectBinding binding;

    /**
     * Last level passed to showNetworkLevel; while non-null, g0 applies it again on every call.
     */
    public NetworkConditionLevel networkLevel = null;
    /**
     * levelApplied turns true only after showNetworkLevel accepts a level from 0 to 3. The next
     * three flags are cumulative: a better level sets every flag that a worse level sets, plus
     * more.
     */
    public boolean levelApplied;
    public boolean hasBoostedLevel;
    public boolean isGoodLevel;
    public boolean isBestLevel;
    /**
     * Holds the manually argument from the latest toggleBottomSheet call, whichever branch that
     * call took.
     */
    public boolean bottomSheetExpanded = false;

    /**
     * While running, it blocks startPingTest from building a second tester; V stops and releases
     * it only in that state.
     */
    public PingTester pingTester;

    public static final int initialState = 0;

    /**
     * Stamped by j0 from elapsedRealtime, the same clock isRecentlyBoosted reads, so wall-clock
     * changes do not move the five-minute window.
     */
    public long lastBoostTime = 0L;

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Same binding pattern as the other screens: each required view is looked up in turn, the
        // first absent one aborts with a NullPointerException naming its resource, and the binding
        // exists only when every lookup succeeds.
        View view = inflater.inflate(R.layout.fragment_boost_effect, container, false);
        int id;
        missingId:
        {
            id = R.id.after_boost_ping;
            DynamicTextView afterBoostPing = view.findViewById(id);
            if (afterBoostPing == null) break missingId;
            id = R.id.arrow;
            ImageView arrow = view.findViewById(id);
            if (arrow == null) break missingId;
            id = R.id.before_boost_ping;
            DynamicTextView beforeBoostPing = view.findViewById(id);
            if (beforeBoostPing == null) break missingId;
            id = R.id.boost_auth_list_layout;
            BoostAuthListLayout boostAuthListLayout = view.findViewById(id);
            if (boostAuthListLayout == null) break missingId;
            id = R.id.boost_auth_list_layout_container;
            FrameLayout boostAuthListLayoutContainer = view.findViewById(id);
            if (boostAuthListLayoutContainer == null) break missingId;
            id = R.id.boost_auth_list_layout_flash_bg_view;
            ImageView boostAuthListLayoutFlashBgView = view.findViewById(id);
            if (boostAuthListLayoutFlashBgView == null) break missingId;
            id = R.id.boost_auth_sticky_header;
            LinearLayout boostAuthStickyHeader = view.findViewById(id);
            if (boostAuthStickyHeader == null) break missingId;
            id = R.id.boost_auth_suggestion_bubble;
            AppCompatTextView boostAuthSuggestionBubble = view.findViewById(id);
            if (boostAuthSuggestionBubble == null) break missingId;
            // The root view doubles as the boost effect container
            RelativeLayout root = (RelativeLayout) view;
            id = R.id.boost_effect_curve_container;
            LinearLayout boostEffectCurveContainer = view.findViewById(id);
            if (boostEffectCurveContainer == null) break missingId;
            id = R.id.boost_info_layout;
            BoostInfoLayout boostInfoLayout = view.findViewById(id);
            if (boostInfoLayout == null) break missingId;
            id = R.id.curve_line_chart;
            LineChart curveLineChart = view.findViewById(id);
            if (curveLineChart == null) break missingId;
            id = R.id.curve_line_container;
            FrameLayout curveLineContainer = view.findViewById(id);
            if (curveLineContainer == null) break missingId;
            id = R.id.curve_line_loading;
            LottieAnimationView curveLineLoading = view.findViewById(id);
            if (curveLineLoading == null) break missingId;
            id = R.id.double_assurance_container;
            LinearLayout doubleAssuranceContainer = view.findViewById(id);
            if (doubleAssuranceContainer == null) break missingId;
            id = R.id.double_assurance_switch;
            DynamicTextView doubleAssuranceSwitch = view.findViewById(id);
            if (doubleAssuranceSwitch == null) break missingId;
            id = R.id.feedback;
            FrameLayout feedback = view.findViewById(id);
            if (feedback == null) break missingId;
            id = R.id.motion_root;
            NestedScrollView motionRoot = view.findViewById(id);
            if (motionRoot == null) break missingId;
            id = R.id.network_condition;
            DynamicTextView networkCondition = view.findViewById(id);
            if (networkCondition == null) break missingId;
            id = R.id.network_detail;
            TextView networkDetail = view.findViewById(id);
            if (networkDetail == null) break missingId;
            id = R.id.network_state_container;
            LinearLayout networkStateContainer = view.findViewById(id);
            if (networkStateContainer == null) break missingId;
            id = R.id.network_type;
            TextView networkType = view.findViewById(id);
            if (networkType == null) break missingId;
            id = R.id.ping_curve_title;
            TextView pingCurveTitle = view.findViewById(id);
            if (pingCurveTitle == null) break missingId;
            id = R.id.ping_state_container;
            LinearLayout pingStateContainer = view.findViewById(id);
            if (pingStateContainer == null) break missingId;
            id = R.id.scroll_view_root;
            LinearLayout scrollViewRoot = view.findViewById(id);
            if (scrollViewRoot == null) break missingId;
            id = R.id.stop_effect;
            AppCompatButton stopEffect = view.findViewById(id);
            if (stopEffect == null) break missingId;
            id = R.id.title_container;
            RelativeLayout titleContainer = view.findViewById(id);
            if (titleContainer == null) break missingId;
            binding = new FragmentBoostEffectBinding(root, afterBoostPing, arrow, beforeBoostPing,
                    boostAuthListLayout, boostAuthListLayoutContainer, boostAuthListLayoutFlashBgView,
                    boostAuthStickyHeader, boostAuthSuggestionBubble, root, boostEffectCurveContainer,
                    boostInfoLayout, curveLineChart, curveLineContainer, curveLineLoading,
                    doubleAssuranceContainer, doubleAssuranceSwitch, feedback, motionRoot,
                    networkCondition, networkDetail, networkStateContainer, networkType, pingCurveTitle,
                    pingStateContainer, scrollViewRoot, stopEffect, titleContainer);
            return root;
        }
        // id still holds the failed lookup, so, for example, a missing curve_line_chart is
        // reported by its full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final boolean isRecentlyBoosted() {
        // Five-minute window of 300000 ms. For example, if j0 stamped 1000000 and the clock now
        // reads 1200000, the gap is 200000, which is under 300000, so the result is true.
        return SystemClock.elapsedRealtime() - lastBoostTime < 300000L;
    }

    public final boolean isLowThroughput() {
        // The limit comes from the config's boostAuthLowThroughputThreshold, or 64 when no config
        // is loaded. A reading of 50 against a limit of 64 counts as low; exactly 64 does not.
        int limitKibps = AppPrefs.getConfig() != null ?
                AppPrefs.getConfig().boostAuthLowThroughputThreshold :
                64;
        int throughput = ProxyManage.calculateCurrentNetworkThroughputKbps();
        return throughput < limitKibps;
    }

    public final boolean wasBoostedRecently() {
        if (game == null) {
            return false;
        }
        long lastBoost = LocalGameStore.getInstance().getLastSuccessfulBoostTime(game.localId);
        // Ten-minute window of 600000 ms on wall-clock time, measured from the stored last
        // successful boost for this game's localId.
        return (System.currentTimeMillis() - lastBoost) < 600000L;
    }

    public final boolean shouldShowWarning() {
        if (game == null) {
            return false;
        }
        // Evaluated left to right and stops at the first true condition. The stored last-boost
        // time only triggers a warning while the game is not currently boosted.
        return isLowThroughput() || isRecentlyBoosted() || (wasBoostedRecently() && !ProxyManage.isBoosted(game.localId));
    }

    @SuppressLint("SetTextI18n")
    public void updateNetworkType() {
        if (i() == null) {
            return;
        }
        // When connected but neither Wi-Fi nor mobile, no branch matches and the label keeps its
        // previous text; only a disconnected network shows --.
        if (DensityUtils.isNetworkConnected(i())) {
            // Dual-channel games report both links when Wi-Fi and mobile are up together;
            // otherwise Wi-Fi is preferred over mobile.
            if (game.dualChannel && NetworkUtils.wifiConnected && DensityUtils.isMobileConnected(i())) {
                binding.networkType.setText("Wi-Fi/4G");
            } else if (NetworkUtils.wifiConnected) {
                binding.networkType.setText("Wi-Fi");
            } else if (DensityUtils.isMobileConnected(i())) {
                binding.networkType.setText("4G");
            }
        } else {
            binding.networkType.setText("--");
        }
    }

    public final void createLineDataSet(Context context, LineData lineData, int index) {
        // The set starts with no entries and is labeled by its index. addPingEntry later finds
        // sets by position, so the set created for index n must be the nth one added to lineData
        // for its color to match the before or after text that addPingEntry updates.
        LineDataSet dataSet = new LineDataSet(null, Strings.concat("", index));
        dataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        int lineColor;
        // Index 1 is drawn in the after-boost color; every other index, including 0, gets the
        // before-boost color.
        if (index == 1) {
            lineColor = c.j.c.a.b(context, R.color.ping_after_boost_curve_line_color);
        } else {
            lineColor = c.j.c.a.b(context, R.color.ping_before_boost_curve_line_color);
        }
        dataSet.setColor(lineColor);
        dataSet.setLineWidth(1.0f);
        dataSet.setDrawCircles(false);
        dataSet.setDrawFilled(false);
        // Smooth horizontal Bezier curve with no point circles, holes or fill, so only the line
        // itself is drawn.
        dataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER);
        dataSet.setDrawCircleHole(false);
        lineData.addDataSet(dataSet);
    }

    // Higher is better: rewards low latency, low jitter and low loss
    public final int calculateScore(PingSession.PingResult result) {
        // Each term is clamped so it cannot go negative from high rtt or jitter. For example, rtt
        // 50, jitter 10 and lossRate 0.5 give 350 + 90 + 50 = 490; the best case of rtt 0, jitter
        // 0 and no loss gives 600, and any rtt of 400 or more contributes 0.
        int rttScore = 400 - Math.min(result.rtt, 400) +
            (100 - Math.min(result.jitter, 100)) + (int) ((1.0F - result.lossRate) * 100.0F);
        return rttScore;
    }

    public final void showNetworkLevel(NetworkConditionLevel networkConditionLevel) {
        updateNetworkType();
        // Set to -- first, then overwritten below with the level's own text.
        binding.networkCondition.setContent("--");
        if (game.dualChannel) {
            // Only dual-channel games show the double assurance state, read from AppPrefs on each
            // call.
            binding.doubleAssuranceSwitch.setContent(AppPrefs.isDoubleAssuranceEnabled()
                ? R.string.has_enabled : R.string.disabled);
        }
        // All four flags are cleared before the switch, so an earlier, better level cannot leave
        // stale flags set.
        levelApplied = false;
        hasBoostedLevel = false;
        isGoodLevel = false;
        isBestLevel = false;
        new Random().nextInt(30);
        new Random().nextInt(10);
        binding.networkCondition.setContent(networkConditionLevel.getLevelText());
        networkLevel = networkConditionLevel;
        // Level 0 sets all three quality flags, 1 sets good and boosted, 2 sets only boosted, and
        // 3 sets none. Any other value returns with levelApplied still false, even though the text
        // and networkLevel have already been updated.
        switch (networkConditionLevel.level) {
            case 0:
                isBestLevel = true;
                isGoodLevel = true;
                hasBoostedLevel = true;
                break;
            case 1:
                isGoodLevel = true;
                hasBoostedLevel = true;
                break;
            case 2:
                hasBoostedLevel = true;
                break;
            case 3:
                break;
            default:
                return;
        }
        levelApplied = true;
    }

    @Override
    public void k0(View view, Bundle savedInstanceState) {
        // Sizes the flash background to the auth list's current height plus 10 dp. getHeight is 0
        // before that list has been laid out, which leaves only the 10 dp.
        ViewGroup.LayoutParams params = binding.boostAuthListLayoutFlashBgView.getLayoutParams();
        int heightBoostAuth = binding.boostAuthListLayout.getHeight();
        params.height = DensityUtils.dpToPx(binding.boostAuthListLayoutFlashBgView.getContext(), 10.0F) + heightBoostAuth;
        binding.boostAuthListLayoutFlashBgView.setLayoutParams(params);
        // One-shot pre-draw hook: it unregisters itself first so resetLayout runs only once, just
        // before the next frame is drawn. It returns true so that frame still draws.
        binding.networkDetail.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                binding.networkDetail.getViewTreeObserver().removeOnPreDrawListener(this);
                resetLayout(BoostEffectFragment.this);
                return true;
            }
        });
    }

    /**
     * Switches the screen to its compact arrangement: it hides the title, detail, auth list
     * container and curve title, shows the suggestion bubble and stop button, clears several
     * backgrounds, pushes the scroll content 56 dp down and scrolls to the top. The scroll root's
     * layout params must be MarginLayoutParams, or the cast below throws.
     */
    public static void resetLayout(BoostEffectFragment fragment) {
        fragment.binding.titleContainer.setVisibility(View.GONE);
        fragment.binding.networkDetail.setVisibility(View.GONE);
        fragment.binding.boostAuthSuggestionBubble.setVisibility(View.VISIBLE);
        fragment.binding.boostAuthStickyHeader.setBackground(null);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) fragment.binding.scrollViewRoot.getLayoutParams();
        lp.topMargin = DensityUtils.dpToPx(fragment.binding.scrollViewRoot.getContext(), 56.0F);
        fragment.binding.scrollViewRoot.setLayoutParams(lp);
        fragment.binding.boostInfoLayout.setBackground(null);
        fragment.binding.boostAuthListLayoutContainer.setVisibility(View.GONE);
        fragment.binding.motionRoot.scrollTo(0, 0);
        fragment.binding.stopEffect.setVisibility(View.VISIBLE);
        fragment.binding.pingCurveTitle.setVisibility(View.GONE);
        fragment.binding.boostEffectCurveContainer.setBackground(null);

    }

    /**
     * Records manually in bottomSheetExpanded whatever happens next. If F equals STATE_COLLAPSED,
     * it passes STATE_EXPANDED to L; if F equals STATE_EXPANDED, it passes STATE_COLLAPSED. Any
     * other value of F changes nothing else.
     */
    public static void toggleBottomSheet(BoostEffectFragment fragment, BottomSheetBehavior bottomSheetBehavior, boolean manually) {
        fragment.bottomSheetExpanded = manually;
        if (bottomSheetBehavior.F == BottomSheetBehavior.STATE_COLLAPSED) {
            bottomSheetBehavior.L(BottomSheetBehavior.STATE_EXPANDED);
        } else if (bottomSheetBehavior.F == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.L(BottomSheetBehavior.STATE_COLLAPSED);
            // Only the collapsing branch also returns the scroll content to the top.
            fragment.binding.motionRoot.scrollTo(0, 0);
        }
    }

    /**
     * Hides the loading animation completely, at alpha 0 and GONE, and makes the chart fully
     * opaque; the binding must already exist.
     */
    public static void hideCurveLoading(BoostEffectFragment fragment) {
        fragment.binding.curveLineLoading.h();
        fragment.binding.curveLineLoading.setAlpha(0.0F);
        fragment.binding.curveLineLoading.setVisibility(View.GONE);
        fragment.binding.curveLineChart.setAlpha(1.0f);
    }

    public void startPingTest() {
        // Skips when a tester is still running or the game has boost effects off. A stopped or
        // never-created tester lets a new one start.
        if ((pingTester == null || !pingTester.running) && game.showBoostEffect) {
            ProxyModel proxyModel = ProxyManage.getProxyModel(game.localId);
            RouteModel mRouteModel = ProxyManage.getRouteModel(game.localId);
            // Needs both models and a route target; otherwise nothing is started and nothing is
            // logged.
            if (proxyModel != null && mRouteModel != null && mRouteModel.target != null) {
                FeedbackLogger.Holder.INSTANCE.log("BOOST", "测速效果 加速前加速后测速开始");
                try {
                    // Both hosts are resolved before pingTester is replaced, so a failed lookup
                    // leaves the previous tester in place and starts no thread.
                    InetAddress proxyGatewayIp = InetAddress.getByName(proxyModel.server.ip);
                    PingSession.PingTarget proxyGatewayPing =
                            new PingSession.PingTarget(proxyGatewayIp, 9999);
                    proxyGatewayPing.server = proxyModel.server;

                    PingSession.PingTarget remoteServiceRtt =
                            new PingSession.PingTarget(InetAddress.getByName(mRouteModel.target.ip),
                                    mRouteModel.target.port);
                    PingTester tester = new PingTester();
                    tester.addTarget(proxyGatewayPing);
                    tester.addTarget(remoteServiceRtt);
                    tester.listener = new PingTester.Listener() {
                    };
                    pingTester = tester;
                    // running is set here, before the thread starts, so an immediate second
                    // startPingTest call is already blocked by the guard above.
                    if (!tester.targets.isEmpty()) {
                        tester.running = true;
                        new PingThread(tester).start();
                    }
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    public static void addPingEntry(BoostEffectFragment fragment, PingSession.PingResult result, int index) {
        // Index 1 updates the after-boost text and index 0 the before-boost text; any other index
        // only extends the chart.
        if (index == 1) {
            fragment.binding.afterBoostPing.setContent(String.valueOf(result.rtt), "ms");
        } else if (index == 0) {
            fragment.binding.beforeBoostPing.setContent(String.valueOf(result.rtt), "ms");
        }
        LineData lineData = fragment.binding.curveLineChart.getData();
        lineData.setDrawValues(false);
        // Requires chart data that already holds a set at this position, as built by
        // createLineDataSet.
        ILineDataSet dataSet = lineData.getDataSetByIndex(index);
        // X is the set's current entry count, so points are numbered 0, 1, 2 in arrival order; for
        // example, a fourth result of 35 ms lands at (3, 35).
        dataSet.addEntry(new Entry(dataSet.getEntryCount(), result.rtt));
        // Recomputes the data's bounds after the append.
        lineData.notifyDataChanged();
    }

    @Override
    public void g0() {
        // Base work runs first; then any stored level is drawn again with fresh network type and
        // flags.
        super.g0();
        if (networkLevel != null) {
            i();
            showNetworkLevel(networkLevel);
        }
        // The warning path restyles the bubble and plays a 400 ms animation that slides it up from
        // 64 dp below while fading it in. The normal path only restyles it, with no animation.
        if (shouldShowWarning()) {
            binding.boostAuthSuggestionBubble.setText(R.string.boost_auth_suggestion_warning);
            binding.boostAuthSuggestionBubble.setBackgroundResource(R.drawable.boost_auth_suggestion_bg_warning);
            binding.boostAuthSuggestionBubble.setCompoundDrawablesWithIntrinsicBounds(c.c.d.a.a.b(binding.rootView.getContext(), R.drawable.ic_boost_auth_suggestion_warning),
                null, null, null);
            binding.boostAuthSuggestionBubble.setTextColor(y().getColor(R.color.boost_auth_suggestion_warning));
            AnimatorSet actuallyVisibleAnimatorSet = new AnimatorSet();
            actuallyVisibleAnimatorSet.playTogether(
                ObjectAnimator.ofFloat(binding.boostAuthSuggestionBubble, View.TRANSLATION_Y,
                    DensityUtils.dpToPx(binding.boostAuthSuggestionBubble.getContext(), 64.0F),
                    0.0F),
                ObjectAnimator.ofFloat(binding.boostAuthSuggestionBubble, View.ALPHA, 0.0F, 1.0F)
            );
            actuallyVisibleAnimatorSet.setDuration(400L)
                .start();
        } else {
            binding.boostAuthSuggestionBubble.setText(R.string.boost_auth_suggestion_normal);
            binding.boostAuthSuggestionBubble.setBackgroundResource(R.drawable.boost_auth_suggestion_bg_normal);
            binding.boostAuthSuggestionBubble.setCompoundDrawablesWithIntrinsicBounds(c.c.d.a.a.b(binding.rootView.getContext(), R.drawable.ic_boost_auth_suggestion_normal),
                null, null, null);
            binding.boostAuthSuggestionBubble.setTextColor(y().getColor(R.color.boost_auth_suggestion_normal));
        }
        // The warning state is evaluated again for logging. The reason is the first condition that
        // holds, checked in the same order as shouldShowWarning, or empty when none holds.
        boolean showWarning = shouldShowWarning();
        String string;
        if (isLowThroughput()) {
            string = "low_throughput";
        } else if (isRecentlyBoosted()) {
            string = "enter_interval_less_than_5m";
        } else if (wasBoostedRecently() && !ProxyManage.isBoosted(game.localId)) {
            string = "less_than_10m_since_last_successful_boost";
        } else {
            string = "";
        }
        BoostAuthShowSuggestBubble logItem =
            new BoostAuthShowSuggestBubble(showWarning, string);
        EventLogger.Holder.INSTANCE.log(logItem);
        binding.boostAuthListLayout.refreshBoostAuthList();
    }

    @Override
    public void j0() {
        K = true;
        // Uses the same elapsedRealtime clock as isRecentlyBoosted and starts its five-minute
        // window.
        lastBoostTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void V() {
        // Only a running tester is stopped and released; one that has finished is left alone.
        if (pingTester != null && pingTester.running) {
            pingTester.stop();
            pingTester.release();
        }
        K = true;
    }
}
