package com.netease.uu.activity;

import androidx.annotation.Nullable;

import com.netease.uu.core.UUActivity;

public class DebugActivity extends UUActivity
{
    /**
     * Null by default.
     */
    public static @Nullable String FAKE_IP;
    public static @Nullable String FAKE_OPERATOR;

    /**
     * Two minutes is 120,000 ms; seven days is 604,800,000 ms.
     */
    public static long USER_WITHDRAW_MESSAGE_MAX_DURATION = 2 * 60 * 1000L;
    public static long MANAGER_WITHDRAW_MESSAGE_MAX_DURATION = 7 * 24 * 60 * 60 * 1000L;
    public static boolean DEBUG_OPEN_DATA_CHECK_WARN = false;

    public static boolean DEBUG_LIST_ALGORITHM = false;
    public static @Nullable String SELF_ISP;
}
