package com.netease.uu.utils;

import static org.junit.Assert.assertSame;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContextUtilsTest {
    /** Every request and pref reaches the app through this context; it must be the running application. */
    @Test
    public void contextIsTheRunningApplication() {
        assertSame(RuntimeEnvironment.getApplication(), ContextUtilsKt.getContext());
    }
}
