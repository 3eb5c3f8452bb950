/*
 * Stand-in for the carrier one-click login SDK (the maker's, not to be had here). It reads the
 * carrier from the SIM operator code the way the SDK does (1 telecom, 2 mobile, 3 unicom, 5 other
 * or none). The SIM's number is the system property sj.carrier.number (none by default): without
 * it no number can be fetched, so prefetch and onePass answer with their error callbacks; with it,
 * prefetch gives the number masked and onePass a token that CarrierGateway redeems for it. All
 * answers come on the main thread.
 */
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.util.UUID;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

public final class QuickLogin {
    public static final String NUMBER_PROPERTY = "sj.carrier.number";
    private static QuickLogin instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public int getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String op = tm == null ? null : tm.getSimOperator();
        if (op == null) return 5;
        switch (op) {
            case "46003": case "46005": case "46011":
                return 1;
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return 2;
            case "46001": case "46006": case "46009":
                return 3;
            default:
                return 5;
        }
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        final String number = System.getProperty(NUMBER_PROPERTY);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (number != null && number.length() > 7) {
                    listener.onGetMobileNumberSuccess(UUID.randomUUID().toString(),
                            number.substring(0, 3) + "****" + number.substring(number.length() - 4));
                    return;
                }
                listener.onGetMobileNumberError(null, "no carrier gateway reachable");
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        final String number = System.getProperty(NUMBER_PROPERTY);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (number != null && number.length() > 7) {
                    String ydToken = UUID.randomUUID().toString();
                    listener.onGetTokenSuccess(ydToken, CarrierGateway.issue(ydToken, number));
                    return;
                }
                listener.onGetTokenError(null, "no carrier gateway reachable");
            }
        });
    }
}
