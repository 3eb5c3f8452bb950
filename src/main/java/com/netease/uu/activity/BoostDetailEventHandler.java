/*
 * Receives EventBus events for a BoostDetailActivity and turns them into changes on that activity:
 * failure dialogs, state resets, proxy start and stop, and main-link retries. Every handler except
 * onOCRStopEvent returns early once the owner is finishing. Handlers that show a failure dialog
 * first log a BoostFailedLog with the ErrorCode and the game id. The VPN-establish and MIUI 9
 * handlers also set owner.failureReported, so that a later VpnDestroyEvent leaves the screen alone
 * instead of resetting it. The retry listeners and the alert task in this package hold this
 * handler and reach the activity through its owner field.
 */
package com.netease.uu.activity;

import androidx.appcompat.widget.SwitchCompat;

import com.netease.sj.R;
import com.netease.uu.model.ErrorCode;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.boost.BoostFailedLog;

import lib.shared.base.common.model.DebugInfoSerializer;
import lib.client.base.utils.debug.DebugTrace;
import lib.client.app.action.AccountRetryAction;
import lib.client.app.action.BoostRuleNullAction;
import lib.client.app.action.DividerFailAction;
import lib.client.app.action.JoinVipAction;
import lib.client.app.action.LoginAgainAction;
import lib.client.app.action.MainLinkFailAction;
import lib.client.app.action.Miui9FailAction;
import lib.client.app.action.RestartAction;
import lib.client.app.action.ServerOverloadAction;
import lib.client.app.action.SessionErrorAction;
import lib.client.app.action.VipRetryAction;
import lib.client.app.action.VpnFailAction;
import lib.client.app.event.AccStopEvent;
import lib.client.app.event.DividerRunningEvent;
import lib.client.app.event.MainLinkRunningEvent;
import lib.client.app.event.Miui9VpnFailedEvent;
import lib.client.app.event.PackageUsageStatsEvent;
import lib.client.app.event.ProxyRunningEvent;
import lib.client.app.event.VpnDestroyEvent;
import lib.client.app.event.VpnEstablishEvent;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.image.AppPrefs;
import lib.client.app.util.BoostState;
import lib.client.app.util.HandlerUtils;
import lib.client.app.util.NotificationHelper;
import lib.client.app.util.OcrStopEvent;
import lib.client.app.util.OcrSwitchStateToken;
import lib.outlined.text.util.Strings;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoostDetailEventHandler {
    /**
     * The activity these handlers act on. Its fields are read and written directly, with no copies
     * kept here.
     */
    public final BoostDetailActivity owner;
    public BoostDetailEventHandler(BoostDetailActivity owner) {
        this.owner = owner;
    }

    /**
     * Shared by onMainLinkRunningResult for two cases: a missing current link and an unrecognised
     * error code. It passes the keep_waiting text, a RetryMainLinkClickListener and a
     * MainLinkFailAction, and does not set failureReported.
     */
    public final void handleMainLinkReconnectFailure() {
        EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.MAINLINK_RECONNECT_FAILED, owner.game.gid));
        owner.showFailureDialog(ErrorCode.MAINLINK_RECONNECT_FAILED, R.string.keep_waiting,
                new RetryMainLinkClickListener(this), new MainLinkFailAction(this));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVpnEstablishResult(VpnEstablishEvent event) {
        if (owner.isFinishing()) return;
        // Only failures are handled; a successful setup returns without doing anything.
        if (event.success) return;

        EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.VPN_ESTABLISH_FAILED, owner.game.gid));
        owner.showFailureDialog(ErrorCode.VPN_ESTABLISH_FAILED, R.string.keep_waiting,
                new RetryVpnClickListener(this), new VpnFailAction(this));
        // Marks the failure so that a later onVpnDestroyEvent, when not finishing on stop, skips
        // resetBoostState and leaves the dialog's screen as it is.
        owner.failureReported = true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDividerRunningResult(DividerRunningEvent event) {
        if (owner.isFinishing()) return;

        // When forceEnabled is set on the ErrorCode, the failure path runs even if the divider
        // reported success. Otherwise success hands control to owner.onDividerReady.
        if (!event.success || ErrorCode.RUN_DIVIDER_FAILED.forceEnabled) {
            EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.RUN_DIVIDER_FAILED, owner.game.gid));
            owner.showFailureDialog(ErrorCode.RUN_DIVIDER_FAILED, R.string.keep_waiting,
                    new RetryDividerClickListener(this), new DividerFailAction(this));
        } else {
            owner.onDividerReady();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccStopEvent(AccStopEvent event) {
        if (owner.isFinishing()) return;
        // Only stop events that list this screen's game localId affect it; stops for other games
        // are ignored.
        if (event.localIds.contains(owner.game.localId)) {
            owner.setBoosting(false);
            BoostDetailActivity.resetBoostState(owner);
            NotificationHelper.refresh(owner.getApplicationContext());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMiui9VpnFailedResult(Miui9VpnFailedEvent event) {
        if (owner.isFinishing()) return;
        EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.MIUI9_TEST_VERSION, owner.game.gid));
        owner.showErrorDialog(ErrorCode.MIUI9_TEST_VERSION, new Miui9FailAction(this));
        owner.failureReported = true;
    }

    /**
     * Delivered on a background thread, unlike the other handlers, so the proxy controller,
     * startProxy and stop are all called off the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onProxyRunningEvent(ProxyRunningEvent event) {
        if (owner.isFinishing()) return;

        // With no proxy controller, the event is ignored. A running signal is skipped when the
        // proxy already runs, which avoids starting it a second time.
        if (owner.proxyController != null) {
            if (event.running) {
                DebugTrace.log("ProxyRunningEvent true");
                if (owner.proxyController.isRunning()) return;
                owner.startProxy();
            } else {
                DebugTrace.log("ProxyRunningEvent false");
                owner.proxyController.stop();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVpnDestroyEvent(VpnDestroyEvent event) {
        if (owner.isFinishing()) return;

        // If the owner asked to finish on stop, the screen closes. A pending restart is then
        // posted and its flag cleared, so it is posted only once. Otherwise the boost state is
        // reset only when no failure was reported. The notification is refreshed in both branches.
        if (owner.finishOnStop) {
            owner.finish();
            if (owner.restartBoost) {
                FeedbackLogger.Holder.INSTANCE.info("BOOST", "重启加速");
                HandlerUtils.post(new RestartAction(this));
                owner.restartBoost = false;
            }
        } else if (!owner.failureReported) {
            BoostDetailActivity.resetBoostState(owner);
        }

        NotificationHelper.refresh(owner.getApplicationContext());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainLinkRunningResult(MainLinkRunningEvent event) {
        if (owner.isFinishing()) return;

        // Success path. A keepRetrying event returns and waits for a later result. With
        // BOOST_RULE_IS_NULL forced, the error dialog appears in place of the boost; otherwise
        // startBoost begins boosting.
        if (event.success && owner.currentLink != null) {
            if (event.keepRetrying) return;

            if (ErrorCode.BOOST_RULE_IS_NULL.forceEnabled) {
                EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.BOOST_RULE_IS_NULL, owner.game.gid));
                owner.showErrorDialog(ErrorCode.BOOST_RULE_IS_NULL, new BoostRuleNullAction(this));
            } else {
                BoostDetailActivity.startBoost(owner);
            }
        } else {
            // Failure, or success with no current link. A null link is treated as a reconnect
            // failure, with no retry.
            if (owner.currentLink == null) {
                handleMainLinkReconnectFailure();
                return;
            }

            // errorCode is boxed and may be null, so every comparison checks for null before
            // unboxing. Code 9 retries the same link at once, without moving on to the next link.
            if (event.errorCode != null && event.errorCode == 9) {
                FeedbackLogger.Holder.INSTANCE.warn("BOOST", "sproxy重启，尝试重连");
                owner.retryConnect();
                return;
            }

            // There is a single fallback: if the failing link is the first of two or more, the
            // second becomes current and the connection is retried. Example: with links [A, B], A
            // fails with 6 and B is tried; B then fails with 6, indexOf gives 1, and the need-VIP
            // dialog appears. With a single link, or a current link not in the list (indexOf -1),
            // the first failure goes straight to the code mapping below.
            if (owner.links.indexOf(owner.currentLink) == 0 && owner.links.size() > 1) {
                FeedbackLogger.Holder.INSTANCE.warn("BOOST", "连接加速节点第一次失败");
                owner.currentLink = owner.links.get(1);
                owner.retryConnect();
            } else {
                FeedbackLogger.Holder.INSTANCE.warn("BOOST", "连接加速节点第二次失败");
                // Codes 6 and 5 show failure dialogs offering to join VIP or log in again. Codes 4
                // and 2 show the session and overload error dialogs. Any other code, or null, is
                // handled as a reconnect failure.
                if (event.errorCode != null && event.errorCode == 6) {
                    EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.MAINLINK_LOGIN_NEED_VIP, owner.game.gid));
                    owner.showFailureDialog(ErrorCode.MAINLINK_LOGIN_NEED_VIP, R.string.join_now,
                            new JoinVipAction(this), new VipRetryAction(this));

                } else if (event.errorCode != null && event.errorCode == 5) {
                    EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.MAINLINK_LOGIN_NEED_ACCOUNT, owner.game.gid));
                    owner.showFailureDialog(ErrorCode.MAINLINK_LOGIN_NEED_ACCOUNT, R.string.login_again,
                            new LoginAgainAction(this), new AccountRetryAction(this));

                } else if (event.errorCode != null && event.errorCode == 4) {
                    EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.MAINLINK_LOGIN_SESSION_ERROR, owner.game.gid));
                    owner.showErrorDialog(ErrorCode.MAINLINK_LOGIN_SESSION_ERROR, new SessionErrorAction(this));

                } else if (event.errorCode != null && event.errorCode == 2) {
                    EventLogger.Holder.INSTANCE.log(new BoostFailedLog(ErrorCode.SERVER_OVERLOAD, owner.game.gid));
                    owner.showErrorDialog(ErrorCode.SERVER_OVERLOAD, new ServerOverloadAction(this));
                } else {
                    handleMainLinkReconnectFailure();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPackageUsageStatsPermissionChanged(PackageUsageStatsEvent e) {
        if (owner.isFinishing()) return;

        FeedbackLogger logger = FeedbackLogger.Holder.INSTANCE;
        // The permission change is written to the feedback log in both directions, but only a
        // denial leads to the alert.
        Strings.appendAndLog(Strings.newBuilder("使用情况授权变为"), e.denied ? "未授权" : "已授权", logger, "BOOST");
        if (e.denied) {
            // If the screen is waiting for the permission result, the alert shows now. Otherwise
            // it is queued on the owner's uiHandler as a named task.
            if (owner.waitingForUsageStats) {
                owner.showUsageStatsAlert();
            } else {
                owner.uiHandler.post(new ShowUsageStatsAlertTask(this, "usage_stats_permission_alert"));
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOCRStopEvent(OcrStopEvent ocrStopEvent) {
        // There is no isFinishing check here, because this handler reads static BoostState rather
        // than the owner. The switch is unchecked even when the stop failed.
        SwitchCompat switchCompat = BoostState.ocrSwitch;
        if (switchCompat != null) {
            switchCompat.setChecked(false);
        }
        if (!ocrStopEvent.success) {
            return;
        }
        // After a successful stop with a current game, the stored gid-to-Boolean map is read from
        // preferences as JSON, the game's entry is set to false, and the map is written back. A
        // null parse result starts a new empty map, so the write still happens.
        Game game = BoostState.currentGame;
        if (game == null) {
            return;
        }
        String ocrSwitchState = AppPrefs.getPrefs().getString("pref_key_ocr_switch_state", "");
        final Type type = new OcrSwitchStateToken().getType();
        Map<String, Boolean> map = (HashMap<String, Boolean>) new DebugInfoSerializer().fromJson(ocrSwitchState, type);
        if (map == null) {
            map = new HashMap<>();
        }
        String str = game.gid;
        // Keyed by gid; an existing entry for the same game is overwritten with false.
        map.put(str, false);
        Strings.putPref("pref_key_ocr_switch_state", new DebugInfoSerializer().toJson(map));
    }
}
