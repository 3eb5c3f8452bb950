/*
 * Sets a global scheme on the BrokerManager singleton and checks that BrokerLauncher turns route
 * paths into intents for specific activity classes. It also checks that an unknown path gives an
 * intent with no component, which launch() refuses.
 */
package com.netease.ps.broker.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrokerRouteTest {

    @Before
    public void setUp() {
        // Runs before each test: the scheme is set before init, setPathWithGlobalScheme below
        // relies on it, and setScheme overrides it for a single request.
        BrokerManager.INSTANCE.setGlobalScheme("uu-community").init();
    }

    @Test
    public void routeUriResolvesToItsActivity() {
        Intent intent = BrokerLauncher.with(RuntimeEnvironment.getApplication())
                .setPathWithGlobalScheme("contact").getStartIntent();
        assertEquals("com.netease.ps.im.activity.ContactsActivity", intent.getComponent().getClassName());
        intent = BrokerLauncher.with(RuntimeEnvironment.getApplication())
                .setScheme("uu-mobile").setPath("like_message").getStartIntent();
        assertEquals("com.netease.uu.activity.LikeMessageActivity", intent.getComponent().getClassName());
    }

    @Test
    public void unknownRouteIsNotLaunched() {
        BrokerLauncher.BrokerLauncherRequest request = BrokerLauncher.with(RuntimeEnvironment.getApplication())
                .setPathWithGlobalScheme("no_such_page");
        // No matching route leaves the component null, and launch() then returns false instead of
        // starting anything.
        assertNull(request.getStartIntent().getComponent());
        assertFalse(request.launch());
    }
}
