/*
 * Stand-in for the carriers' number gateway behind the one-click login SDK (see QuickLogin): it
 * hands the SDK a one-time access code for the SIM's number, and the app's server (the API
 * stand-in, in the same process) redeems token and code for that number.
 */
package com.netease.nis.quicklogin;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class CarrierGateway {
    private static final Map<String, String> numbers = new ConcurrentHashMap<>();

    private CarrierGateway() {
    }

    static String issue(String ydToken, String number) {
        String accessCode = UUID.randomUUID().toString();
        numbers.put(ydToken + " " + accessCode, number);
        return accessCode;
    }

    /** The number the code was issued for (once), or null. */
    public static String redeem(String ydToken, String accessCode) {
        return numbers.remove(ydToken + " " + accessCode);
    }
}
