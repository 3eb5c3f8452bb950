/*
 * Prefetches the device's phone number for one-click login and caches the outcome in a lazily
 * created singleton around the quick-login SDK instance. SIM-state broadcasts and cellular network
 * callbacks trigger preFetch, which skips logged-in users and unsupported devices, then runs a
 * server config check in handlePrefetch whose success calls performPrefetch. performPrefetch asks
 * the SDK for the number through a new PreFetchListener, which stores the token, number or error,
 * clears mIsPreFetching, forwards the result to the one outer listener and posts a
 * QuickLoginCheckedEvent. Later callers read that cached state through getMobileNumber,
 * isQuickLoginSupported and prefetchMobileNumber, and the report methods log events carrying
 * operatorForReport's code.
 */
package com.netease.uu.utils;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;
import com.netease.ps.framework.network.RequestManager;
import com.netease.ps.framework.utils.DebugUtils;
import com.netease.ps.framework.utils.NetworkUtils;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.uu.activity.LoginActivity;
import com.netease.uu.common.R;
import com.netease.uu.event.QuickLoginCheckedEvent;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.logger.EventLogger;
import com.netease.uu.logger.FeedbackLogger;
import com.netease.uu.model.log.login.OneClickLoginButtonLog;
import com.netease.uu.model.log.login.OneClickLoginFallbackSmsLog;
import com.netease.uu.model.log.login.OneClickLoginPageClickOtherAccountButtonLog;
import com.netease.uu.model.log.login.OneClickLoginPageSelection;
import com.netease.uu.model.log.login.OneClickLoginPageShowLog;
import com.netease.uu.model.log.login.OneClickLoginResultLog;
import com.netease.uu.model.log.login.OneClickPrefetchResultLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.QuickLoginCheckResponse;
import com.netease.uu.network.account.QuickLoginCheckRequest;

import com.android.volley.VolleyError;

import org.greenrobot.eventbus.EventBus;

public class QuickLoginManager {

    private static final String TAG = "QuickLoginManager";

    /**
     * Operator codes compared against getOperatorType; only these three count as supported by
     * isPrefetchSupported and get an agreement URL or display name.
     */
    private static final int OPERATOR_TYPE_CHINA_TELECOM = 1;
    private static final int OPERATOR_TYPE_CHINA_MOBILE = 2;
    private static final int OPERATOR_TYPE_CHINA_UNICOM = 3;
    /**
     * Default code in operatorForReport when there is no SDK instance; an SDK that itself returns
     * 5 is reported as 0 instead.
     */
    private static final int OPERATOR_TYPE_UNKNOWN = 5;

    /**
     * Read only once, when the constructor obtains the SDK instance, so it has to be set before
     * the first getInstance call; later changes never reach that instance.
     */
    public static String QUICK_LOGIN_BUSINESS_ID = "";

    private Context mContext;

    /**
     * Stays null when QuickLogin.getInstance throws; every method here checks for null before
     * using it.
     */
    @Nullable
    private QuickLogin mQuickLogin;

    /**
     * Result of the server config check: set on success, cleared on error or failure.
     * isQuickLoginSupported returns false while it is null.
     */
    @Nullable
    private QuickLoginCheckResponse mQuickLoginCheckResponse;

    /**
     * Listener of the most recent SDK prefetch, which also acts as the cached result; null before
     * the first prefetch and reset to null when the SIM is reported absent.
     */
    @Nullable
    private PreFetchListener mPreFetchListener;

    /**
     * A single slot: each new listener replaces the previous one, and the stored listener keeps
     * getting results from later prefetches until replaced.
     */
    @Nullable
    private QuickLoginPreMobileListener mOuterPreMobileListener;

    /**
     * Volatile because it is set and cleared from broadcast, network and SDK callbacks and read by
     * callers elsewhere.
     */
    private volatile boolean mIsPreFetching = false;

    private QuickLoginManager() {
        mContext = ContextUtilsKt.getContext();
        // An SDK initialisation failure is caught and uploaded so the singleton is still built;
        // mQuickLogin then stays null and supported checks return false.
        try {
            mQuickLogin = QuickLogin.getInstance(mContext, QUICK_LOGIN_BUSINESS_ID);
        } catch (Throwable e) {
            SentryUtilsKt.uploadCatchedException(e);
        }

        // The receiver is never unregistered, so it lives as long as the singleton.
        mContext.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String state = intent.getStringExtra("ss");
                    DebugUtils.log("QuickLoginManager onReceive: Sim state changed " + state);
                    // A loaded SIM triggers a fresh prefetch; an absent SIM drops the cached
                    // listener and the busy flag, so prefetchMobileNumber will start a new fetch
                    // rather than replay a stale number.
                    if ("LOADED".equalsIgnoreCase(state)) {
                        preFetch();
                    }
                    if ("ABSENT".equalsIgnoreCase(state)) {
                        mPreFetchListener = null;
                        mIsPreFetching = false;
                    }
                }
            }
        }, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));

        monitorCellularState();
    }

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, and class initialisation
     * ensures the constructor runs once.
     */
    public static class InstanceHolder {
        private static final QuickLoginManager INSTANCE = new QuickLoginManager();

        private InstanceHolder() {}
    }

    public static QuickLoginManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * First stage of a prefetch: the server config check must succeed before the SDK is asked for
     * the number. Both failure callbacks clear the cached response, tell the outer listener with a
     * null token, and post QuickLoginCheckedEvent so waiting screens stop waiting.
     */
    private void handlePrefetch() {
        RequestManager mgr = RequestManager.getInstance(mContext);

        UUNetworkListener<QuickLoginCheckResponse> prefetchListener =
                new UUNetworkListener<QuickLoginCheckResponse>() {
                    @Override
                    public void onError(@NonNull VolleyError error) {
                        mQuickLoginCheckResponse = null;
                        notifyPrefetchFailed(null, error.getMessage());

                        FeedbackLogger.getInstance().error("LOGIN",
                                "一键登录配置检查失败: " + error.getMessage());
                        EventBus.getDefault().post(new QuickLoginCheckedEvent());
                    }

                    @Override
                    public boolean onFailure(@NonNull FailureResponse<QuickLoginCheckResponse>
                            response) {
                        mQuickLoginCheckResponse = null;
                        notifyPrefetchFailed(null, response.message);

                        FeedbackLogger.getInstance().error("LOGIN",
                                "一键登录配置检查失败: " + response.message);
                        EventBus.getDefault().post(new QuickLoginCheckedEvent());
                        return true;
                    }

                    @Override
                    public void onSuccess(@NonNull QuickLoginCheckResponse response) {
                        DebugUtils.log("QuickLoginManager quick login "
                                + "check onSuccess() called with: response = [" +
                                response
                                + "]");

                        FeedbackLogger.getInstance().info("LOGIN",
                                "一键登录配置检查成功");

                        // Stored before performPrefetch so isQuickLoginSupported can see it as
                        // soon as the number arrives.
                        mQuickLoginCheckResponse = response;

                        performPrefetch();
                    }
                };

        mgr.addRequest(new QuickLoginCheckRequest(null, prefetchListener));
    }

    /**
     * True only when the SDK instance exists, its operator code is one of the three known types
     * and mobile data is enabled; for example code 5 gives false even with data on.
     */
    private boolean isPrefetchSupported() {
        if (mQuickLogin != null) {
            int operator = mQuickLogin.getOperatorType(mContext);
            DebugUtils.log("QuickLoginManager isPrefetchSupported: operator = " + operator);
            return (operator == OPERATOR_TYPE_CHINA_MOBILE
                    || operator == OPERATOR_TYPE_CHINA_UNICOM
                    || operator == OPERATOR_TYPE_CHINA_TELECOM) &&
                    NetworkUtils.isMobileEnabled(mContext);
        } else {
            return false;
        }
    }

    /**
     * Asks the system for a cellular, internet-capable, non-VPN network so its state changes
     * trigger preFetch. requestNetwork needs CHANGE_NETWORK_STATE, so without that permission the
     * method returns without watching anything.
     */
    private void monitorCellularState() {
        Context context = mContext;
        if (context == null) return;

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CHANGE_NETWORK_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        ConnectivityManager connMgr =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connMgr == null) {
            return;
        }

        NetworkRequest.Builder builder = new NetworkRequest.Builder();
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED);
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN);
        builder.addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);

        // From API 23 the validated capability is removed from the request, so callbacks also fire
        // for a cellular network that has not passed validation.
        if (Build.VERSION.SDK_INT >= 23) {
            builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }

        NetworkRequest request = builder.build();
        try {
            // Available, lost and unavailable all call preFetch; preFetch rechecks operator and
            // mobile-data state itself, so a lost network ends in a failure notice rather than a
            // fetch.
            connMgr.requestNetwork(request, new ConnectivityManager.NetworkCallback() {

                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    DebugUtils.log("QuickLoginManager onAvailable() " +
                            "called with: network = [" + network + "]");
                    preFetch();
                }

                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    DebugUtils.log("QuickLoginManager onLost() called " +
                            "with: network = [" + network + "]");
                    preFetch();
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                    DebugUtils.log("QuickLoginManager onUnavailable() called");
                    preFetch();
                }
            });
        } catch (Exception e) {
            SentryUtilsKt.uploadCatchedException(e);
        }
    }

    /**
     * Goes only to the outer listener, if any; the token is null when the failure happens before
     * the SDK is reached.
     */
    private void notifyPrefetchFailed(String ydToken, String errorMsg) {
        if (mOuterPreMobileListener != null) {
            mOuterPreMobileListener.onGetMobileNumberError(ydToken, errorMsg);
        }
    }

    /**
     * Examples: no SDK instance gives 5, an SDK code of 5 gives 0, and an SDK code of 2 stays 2.
     */
    private int operatorForReport() {
        int operator = OPERATOR_TYPE_UNKNOWN;
        if (mQuickLogin != null) {
            operator = mQuickLogin.getOperatorType(mContext);
            // an unknown operator from the SDK is reported as 0
            if (operator == 5) {
                operator = 0;
            }
        }
        return operator;
    }

    private void performPrefetch() {
        // Stops overlapping SDK requests; the flag is cleared only in PreFetchListener's two
        // callbacks.
        if (mIsPreFetching) return;

        if (mQuickLogin != null) {
            // A new listener each run replaces the cached result, so getMobileNumber returns null
            // until this run succeeds.
            mPreFetchListener = new PreFetchListener();
            mIsPreFetching = true;

            mQuickLogin.prefetchMobileNumber(mPreFetchListener);
        } else {
            // Without an SDK instance the flow ends here, with the same failure notice and event
            // as the other failure paths.
            notifyPrefetchFailed(null, "Can not obtain quick login instance from sdk");
            EventBus.getDefault().post(new QuickLoginCheckedEvent());
        }
    }

    private void reportPrefetchResult(boolean success, String errorMsg) {
        EventLogger.getInstance().save(new OneClickPrefetchResultLog(operatorForReport(),
                success, errorMsg));
    }

    /**
     * An inner class so its callbacks can update the manager's busy flag and outer listener; the
     * private constructor leaves performPrefetch as the only place that creates one.
     */
    public class PreFetchListener extends QuickLoginPreMobileListener {

        private String mYdToken = null;

        private String mMobileNumber;

        private String mErrorMsg;

        private boolean mFetchSuccess = false;

        private PreFetchListener() {}

        @Override
        public void onGetMobileNumberError(String ydToken, String errorMsg) {
            // Cleared first so prefetchMobileNumber treats this listener as a finished, cached
            // failure.
            mIsPreFetching = false;
            mFetchSuccess = false;
            mYdToken = ydToken;
            mErrorMsg = errorMsg;
            // The outer listener is told before logging and before the event is posted.
            notifyPrefetchFailed(ydToken, errorMsg);
            DebugUtils.log("QuickLoginManager onGetMobileNumberError() called with: " +
                    "ydToken = [" + ydToken + "], errorMsg = [" + errorMsg + "]");

            FeedbackLogger.getInstance().error("LOGIN", "一键登录获取手机号码失败： " + errorMsg);
            reportPrefetchResult(false, errorMsg);

            EventBus.getDefault().post(new QuickLoginCheckedEvent());
        }

        @Override
        public void onGetMobileNumberSuccess(String ydToken, String mobileNumber) {
            // Clearing the flag and recording the number make isQuickLoginSupported and
            // prefetchMobileNumber see a finished, successful fetch.
            mIsPreFetching = false;
            mFetchSuccess = true;
            mMobileNumber = mobileNumber;
            mYdToken = ydToken;
            if (mOuterPreMobileListener != null) {
                mOuterPreMobileListener.onGetMobileNumberSuccess(ydToken, mobileNumber);
            }
            DebugUtils.log("QuickLoginManager onGetMobileNumberSuccess() called with: " +
                    "ydToken = [" + ydToken + "], mobileNumber = [" + mobileNumber + "]");

            FeedbackLogger.getInstance().info("LOGIN", "一键登录获取手机号码成功");
            reportPrefetchResult(true, null);

            EventBus.getDefault().post(new QuickLoginCheckedEvent());
        }

    }

    /**
     * Returns an empty string before any prefetch, but null while a fetch is running or after it
     * failed, since mMobileNumber is only set on success.
     */
    public String getMobileNumber() {
        if (mPreFetchListener != null) {
            return mPreFetchListener.mMobileNumber;
        } else {
            return "";
        }
    }

    /**
     * Falls back to the literal "Unknown" both without an SDK instance and for an operator code
     * outside the three known types.
     */
    public String getOperatorAgreementUrl() {
        if (mQuickLogin == null) {
            return "Unknown";
        }

        int operator = mQuickLogin.getOperatorType(mContext);
        switch (operator) {
            case OPERATOR_TYPE_CHINA_MOBILE:
                return mContext.getString(R.string.url_china_mobile_agreement);

            case OPERATOR_TYPE_CHINA_UNICOM:
                return mContext.getString(R.string.url_china_unicom_agreement);

            case OPERATOR_TYPE_CHINA_TELECOM:
                return mContext.getString(R.string.url_china_telecom_agreement);

            default:
                return "Unknown";
        }
    }

    /**
     * Looks up the operator on each call rather than using the one seen at prefetch time, so the
     * result follows SIM changes.
     */
    public String getOperatorName() {
        if (mQuickLogin == null) {
            return "Unknown";
        }

        int operator = mQuickLogin.getOperatorType(mContext);
        switch (operator) {
            case OPERATOR_TYPE_CHINA_MOBILE:
                return mContext.getString(R.string.quick_login_china_mobile);

            case OPERATOR_TYPE_CHINA_UNICOM:
                return mContext.getString(R.string.quick_login_china_unicom);

            case OPERATOR_TYPE_CHINA_TELECOM:
                return mContext.getString(R.string.quick_login_china_telecom);

            default:
                return "Unknown";
        }
    }

    /**
     * Requires all of: a supported operator with mobile data on now, a valid prefetched number,
     * and a successful config check.
     */
    public boolean isQuickLoginSupported() {
        if (isPrefetchSupported()) {
            if (mPreFetchListener != null
                    && ValidateUtils.isValid(mPreFetchListener.mMobileNumber)) {
                // all ready!
                return mQuickLoginCheckResponse != null;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Without an SDK instance this does nothing and the listener is never called.
     */
    public void onePass(QuickLoginTokenListener listener) {
        if (mQuickLogin != null) {
            mQuickLogin.onePass(listener);
        }
    }

    /**
     * For a logged-in user the outer listener gets a failure with null token and message, and no
     * QuickLoginCheckedEvent is posted.
     */
    public void preFetch() {
        UserManager userMgr = UserManager.getInstance();
        if (userMgr.getLoginUser() != null) {
            Log.w(TAG, "preFetch: do nothing for already login user");
            notifyPrefetchFailed(null, null);
            return;
        }

        if (isPrefetchSupported()) {
            handlePrefetch();
        } else {
            // For an unsupported device the event is posted before the outer listener is told.
            EventBus.getDefault().post(new QuickLoginCheckedEvent());
            notifyPrefetchFailed(null, null);
        }
    }

    /**
     * When a fetch has finished, the cached result is replayed to the listener at once without
     * touching the SDK or storing the listener. Otherwise, including while a fetch is still
     * running, the listener is stored and preFetch runs; performPrefetch then returns early on the
     * busy flag, so the running fetch delivers to the newly stored listener.
     */
    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (!mIsPreFetching && mPreFetchListener != null) {
            // already prefetched
            if (listener != null) {
                if (mPreFetchListener.mFetchSuccess) {
                    listener.onGetMobileNumberSuccess(mPreFetchListener.mYdToken,
                            mPreFetchListener.mMobileNumber);
                } else {
                    listener.onGetMobileNumberError(mPreFetchListener.mYdToken,
                            mPreFetchListener.mErrorMsg);
                }
            }
        } else {
            mOuterPreMobileListener = listener;
            preFetch();
        }
    }

    /**
     * Asks the SDK directly, bypassing the config check, the busy flag and the cache; the result
     * is not stored, so it does not change getMobileNumber or isQuickLoginSupported.
     */
    public void realTimePrefetchMobileNumber(QuickLoginPreMobileListener listener) {
        if (mQuickLogin != null) {
            mQuickLogin.prefetchMobileNumber(listener);
        }
    }

    public void reportClickLoginButton() {
        EventLogger.getInstance().save(new OneClickLoginButtonLog());
    }

    public void reportClickOtherAccount() {
        EventLogger.getInstance().save(new OneClickLoginPageClickOtherAccountButtonLog());
    }

    /**
     * Tagged with the operator code from operatorForReport, like the prefetch, result and
     * page-show logs.
     */
    public void reportFallbackToSmsLogin(String detail) {
        EventLogger.getInstance().save(new OneClickLoginFallbackSmsLog(operatorForReport(),
                detail));
    }

    public void reportLoginPageSelectionResult(int selection) {
        EventLogger.getInstance().save(new OneClickLoginPageSelection(selection));
    }

    public void reportLoginResult(boolean success, int resultCode) {
        EventLogger.getInstance().save(new OneClickLoginResultLog(operatorForReport(), success,
                resultCode));
    }

    public void reportPageShow(@LoginActivity.LoginScene String loginScene) {
        EventLogger.getInstance().save(new OneClickLoginPageShowLog(operatorForReport(),
                loginScene));
    }

    /**
     * Passing null detaches the current listener.
     */
    public void setOuterPreMobileListener(QuickLoginPreMobileListener listener) {
        mOuterPreMobileListener = listener;
    }

}
