/*
 * Process-wide singleton that prefetches the phone number for carrier one-click login and reports
 * the outcome. Its constructor creates the QuickLogin SDK object for businessId, registers a
 * SIM-state receiver, and requests a cellular network whose callback calls prefetch. prefetch
 * skips logged-in users, checks carrier, SIM and mobile data, then dispatches OneClickCheckRequest
 * with a QuickLoginCallback. MobileNumberCallback records the number or error, clears the
 * prefetching flag, forwards to preMobileListener, logs, and posts QuickLoginEvent. The accessors
 * all fall back to defaults when quickLogin is null.
 */
package app.image;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.netease.ps.framework.utils.DebugUtils;
import com.netease.nis.quicklogin.QuickLogin;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.sj.R;
import com.netease.uu.model.log.login.OneClickLoginResultLog;
import com.netease.uu.model.log.login.OneClickPrefetchResultLog;
import com.netease.uu.model.response.QuickLoginCheckResponse;

import java.lang.reflect.Method;

import crash.CrashReporter;
import app.event.QuickLoginEvent;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import network.RequestDispatcher;
import account.request.OneClickCheckRequest;

public final class QuickLoginManager {

    private static final String TAG = "QuickLoginManager";

    /**
     * Read only by the constructor, so it must be set before InstanceHolder.INSTANCE is first
     * accessed; later changes do not reach quickLogin.
     */
    public static String businessId = "";

    /**
     * Cleared by both number callbacks and by the SIM-absent branch; volatile so writes made on
     * callback or receiver threads are visible to readers on other threads.
     */
    public volatile boolean prefetching = false;
    @Nullable
    public QuickLogin quickLogin;
    @Nullable
    public MobileNumberCallback mobileCallback;
    @Nullable
    public QuickLoginPreMobileListener preMobileListener;
    @Nullable
    public QuickLoginCheckResponse checkResponse;

    public Context context;

    /**
     * Holder idiom: the JVM initializes this class lazily and once, so the constructor, with its
     * receiver and network registration, runs only on first access to INSTANCE.
     */
    public static final class InstanceHolder {
        public static final QuickLoginManager INSTANCE = new QuickLoginManager();
    }

    /**
     * Inner class so it can clear the outer prefetching flag and reach preMobileListener; it keeps
     * the last token, number or error message for later reads.
     */
    public final class MobileNumberCallback extends QuickLoginPreMobileListener {
        @Nullable
        public String mobileNumber;
        @Nullable
        public String errorMsg;
        @Nullable
        public String ydToken = null;
        public boolean prefetchSuccess = false;

        @Override
        public void onGetMobileNumberError(String ydToken, String msg) {
            prefetching = false;
            prefetchSuccess = false;
            this.ydToken = ydToken;
            this.errorMsg = msg;
            // The error path forwards through notifyMobileNumberError, while the success path
            // calls preMobileListener directly; both reach the same listener.
            notifyMobileNumberError(ydToken, msg);

            // The token is masked as *** whenever it is non-null; the error message is logged as
            // is.
            DebugUtils.log(TAG + " onGetMobileNumberError() called" + " with: ydToken = [" + (ydToken == null ? null : "***") + "], errorMsg = [" + msg + "]");
            FeedbackLogger.Holder.INSTANCE.logError("LOGIN", "一键登录获取手机号码失败： " + msg);
            EventLogger.Holder.INSTANCE.log(new OneClickPrefetchResultLog(getOperatorType(), false, msg));
            // QuickLoginEvent marks a finished prefetch attempt; prefetch also posts it when
            // prefetching is not supported.
            org.greenrobot.eventbus.EventBus.getDefault().post(new QuickLoginEvent());
        }

        @Override
        public void onGetMobileNumberSuccess(String ydToken, String mobileNumber) {
            prefetching = false;
            prefetchSuccess = true;
            this.mobileNumber = mobileNumber;
            this.ydToken = ydToken;
            if (preMobileListener != null) {
                preMobileListener.onGetMobileNumberSuccess(ydToken, mobileNumber);
            }

            DebugUtils.log(TAG + " onGetMobileNumberSuccess() called" + " with: ydToken = [" + (ydToken == null ? null : "***") + "], mobileNumber = [" + mobileNumber + "]");
            FeedbackLogger.Holder.INSTANCE.logInfo("LOGIN", "一键登录获取手机号码成功");
            EventLogger.Holder.INSTANCE.log(new OneClickPrefetchResultLog(getOperatorType(), true, null));
            org.greenrobot.eventbus.EventBus.getDefault().post(new QuickLoginEvent());
        }
    }

    public QuickLoginManager() {
        // The application context is used both for SDK creation and for registering the receiver
        // and network callback below.
        context = AppContextKt.getAppContext();
        // SDK creation failures are reported rather than thrown, so the singleton still exists
        // with quickLogin left null.
        try {
            quickLogin = QuickLogin.getInstance(context, businessId);
        } catch (Throwable throwable) {
            CrashReporter.getInstance().report(throwable);
        }

        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String stateStr = intent.getStringExtra("ss"); //获取状态描述
                    DebugUtils.log(TAG + " onReceive: Sim state changed " + stateStr);
                    // LOADED, matched case-insensitively, starts a new prefetch; ABSENT discards
                    // the stored callback and clears the flag; any other state is only logged.
                    if ("LOADED".equalsIgnoreCase(stateStr)) {
                        prefetch();
                    }
                    if ("ABSENT".equalsIgnoreCase(stateStr)) {
                        mobileCallback = null;
                        prefetching = false;
                    }
                }
            }
        }, new IntentFilter("android.intent.action.SIM_STATE_CHANGED"));

        // The network request needs CHANGE_NETWORK_STATE; without it, only the SIM receiver and
        // direct calls start a prefetch.
        if (context != null && ContextCompat.checkSelfPermission(context,
                Manifest.permission.CHANGE_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager connectivityManager = null;
            connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                // Requests a cellular network so that prefetching is retried when it changes
                NetworkRequest.Builder builder = new NetworkRequest.Builder()
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
                // On API 23 and later VALIDATED is removed, so a cellular network matches even
                // when its internet access has not been validated.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                }
                // A thrown requestNetwork call is reported, and the manager keeps working without
                // the network callback.
                try {
                    connectivityManager.requestNetwork(builder.build(), new QuickLoginNetworkCallback(this));
                } catch (Exception e) {
                    CrashReporter.getInstance().report(e);
                }
            }
        }
    }

    /**
     * True only when the SDK exists, the operator code is 1, 2 or 3, the SIM state is neither
     * ABSENT nor UNKNOWN, and the reflected getMobileDataEnabled call returns true; for example,
     * code 2 with a ready SIM but mobile data off yields false.
     */
    public boolean isPrefetchSupported() {
        if (quickLogin == null) {
            return false;
        }
        int operator = quickLogin.getOperatorType(context);
        DebugUtils.log(TAG + " isPrefetchSupported: operator = " + operator);
        if (operator == 1 || operator == 2 || operator == 3) {
            boolean hasSim;
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                int simState = tm.getSimState();
                hasSim = simState != TelephonyManager.SIM_STATE_ABSENT && simState != TelephonyManager.SIM_STATE_UNKNOWN;
            } else {
                hasSim = false;
            }
            if (hasSim) {
                // check mobile data
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager != null) {
                    Class<?> cmClass = mConnectivityManager.getClass();
                    try {
                        // getDeclaredMethod looks only at the runtime class itself, not inherited
                        // methods; any lookup, access or invoke failure falls through to the final
                        // false.
                        Method method = Class.forName(cmClass.getName()).getDeclaredMethod("getMobileDataEnabled");
                        method.setAccessible(true);
                        Object result = method.invoke(mConnectivityManager);
                        boolean rs = (boolean) result;
                        return rs;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            return false;
        }
        return false;
    }

    /**
     * A missing SDK yields 5, while an SDK-reported 5 becomes 0, so callers see 5 only when
     * quickLogin is null; this value tags both prefetch and login result logs.
     */
    public int getOperatorType() {
        if (quickLogin == null) {
            return 5;
        }
        int operatorType = quickLogin.getOperatorType(context);
        // The SDK's type 5 is reported as 0
        return operatorType == 5 ? 0 : operatorType;
    }

    /**
     * Operator codes 2, 3 and 1 map to the mobile, unicom and telecom agreement URL strings; any
     * other code or a null SDK returns the literal "Unknown", which callers must not treat as a
     * URL.
     */
    public String getAgreementUrl() {
        if (quickLogin == null) {
            return "Unknown";
        }
        int operatorType = quickLogin.getOperatorType(context);
        switch (operatorType) {
            case 2:
                return context.getString(R.string.url_china_mobile_agreement);
            case 3:
                return context.getString(R.string.url_china_unicom_agreement);
            case 1:
                return context.getString(R.string.url_china_telecom_agreement);
            default:
                return "Unknown";
        }
    }

    /**
     * Same code mapping as getAgreementUrl but returns the carrier label string; both query the
     * SDK on every call instead of caching.
     */
    public String getOperatorLabel() {
        if (quickLogin == null) {
            return "Unknown";
        }
        int operatorType = quickLogin.getOperatorType(context);
        switch (operatorType) {
            case 2:
                return context.getString(R.string.quick_login_china_mobile);
            case 3:
                return context.getString(R.string.quick_login_china_unicom);
            case 1:
                return context.getString(R.string.quick_login_china_telecom);
            default:
                return "Unknown";
        }
    }

    /**
     * Called by the SIM receiver and the network callback. A logged-in user gets an immediate
     * error notification with null token and message, so a waiting listener is released; the
     * supported path only dispatches the server check, and the number arrives later through the
     * callbacks.
     */
    public void prefetch() {
        if (AccountManager.getInstance().getUserInfo() != null) {
            Log.w(TAG, "preFetch: do nothing for already login user");
            notifyMobileNumberError(null, null);
            return;
        }
        if (isPrefetchSupported()) {
            RequestDispatcher.getInstance(context).dispatch(new OneClickCheckRequest(new QuickLoginCallback(this)));
        } else {
            // Unsupported devices both post QuickLoginEvent and notify the listener, matching what
            // the callback error path does.
            org.greenrobot.eventbus.EventBus.getDefault().post(new QuickLoginEvent());
            notifyMobileNumberError(null, null);
        }
    }

    /**
     * Only forwards to preMobileListener; it updates neither the prefetching flag nor any
     * MobileNumberCallback fields.
     */
    public void notifyMobileNumberError(String ydToken, String msg) {
        if (preMobileListener != null) {
            preMobileListener.onGetMobileNumberError(ydToken, msg);
        }
    }

    /**
     * Tags each login outcome with the operator code from getOperatorType, so a null SDK is logged
     * as 5.
     */
    public void logOneClickLoginResult(boolean success, int errorCode) {
        EventLogger.Holder.INSTANCE.log(new OneClickLoginResultLog(getOperatorType(), success, errorCode));
    }
}
