/*
 * Drives NERtcEx against a local RtcChannelServer, whose channel, compat and statistics addresses
 * are passed in the init options. It checks joining, remote-user events, local audio muting and
 * leaving through an Events callback. Callbacks may run off the test thread, so Events uses
 * volatile fields and copy-on-write lists, and await checks them while idling the main looper.
 * Each test starts with a fresh init in setUp and ends with release and a server stop in tearDown.
 * engine() reads the private mRtcEngine field to check the mute state directly.
 */
package com.netease.lava.nertc.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.netease.lava.api.ILavaRtcEngine;
import com.netease.lava.nertc.interact.RtcChannelServer;
import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.lava.nertc.sdk.NERtcOption;
import com.netease.lava.nertc.sdk.NERtcServerAddresses;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NERtcImplTest {

    /**
     * Records join and leave results and remote user ids; the other callbacks do nothing. A null
     * joinResult or leaveResult means that callback has not run yet, which is what the tests wait
     * on.
     */
    static class Events implements NERtcCallback {
        volatile Integer joinResult;
        volatile long channelId;
        volatile Integer leaveResult;
        final List<Long> joinedUsers = new CopyOnWriteArrayList<>();
        final List<Long> leftUsers = new CopyOnWriteArrayList<>();

        public void onJoinChannel(int result, long channelId, long elapsed) {
            // channelId is written before the volatile joinResult, so a waiter that sees
            // joinResult set also sees this channel id.
            this.channelId = channelId;
            joinResult = result;
        }

        public void onLeaveChannel(int result) {
            leaveResult = result;
        }

        public void onDisconnect(int reason) {
        }

        public void onUserJoined(long uid) {
            joinedUsers.add(uid);
        }

        public void onUserLeave(long uid, int reason) {
            leftUsers.add(uid);
        }

        public void onClientRoleChange(int oldRole, int newRole) {
        }

        public void onUserAudioStart(long uid) {
        }

        public void onUserAudioStop(long uid) {
        }

        public void onUserVideoStart(long uid, int maxProfile) {
        }

        public void onUserVideoStop(long uid) {
        }
    }

    private RtcChannelServer server;
    private final Events events = new Events();
    private NERtcEx rtc;

    @Before
    public void setUp() throws Exception {
        server = RtcChannelServer.start();
        NERtcOption option = new NERtcOption();
        option.serverAddresses = new NERtcServerAddresses();
        option.serverAddresses.channelServer = server.channelUrl();
        option.serverAddresses.compatServer = server.compatUrl();
        option.serverAddresses.statisticsServer = server.reportUrl();
        rtc = NERtcEx.getInstance();
        rtc.init(RuntimeEnvironment.getApplication(), "test-app-key", events, option);
    }

    @After
    public void tearDown() {
        rtc.release();
        server.stop();
    }

    /**
     * Tries up to 500 rounds with a 10 ms sleep each, about 5 seconds in all. Each round idles the
     * main looper so posted callbacks can run, and the assertion fails with "timed out" if the
     * condition never holds.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Reflection ties this to the field name mRtcEngine; renaming that field makes the lookup
     * throw NoSuchFieldException.
     */
    private ILavaRtcEngine engine() throws Exception {
        Field f = NERtcImpl.class.getDeclaredField("mRtcEngine");
        f.setAccessible(true);
        return (ILavaRtcEngine) f.get(rtc);
    }

    @Test
    public void joinMuteAndLeave() throws Exception {
        // A return of 0 only means the request was accepted; the real join result arrives later
        // through onJoinChannel, as the server-down test shows.
        assertEquals(0, rtc.joinChannel(null, "room-1", 7L));
        await(() -> events.joinResult != null);
        assertEquals(0, (int) events.joinResult);
        assertEquals(server.channelId("room-1"), events.channelId);

        // Simulates a remote user in the joined channel, using the id that onJoinChannel reported.
        ILavaRtcEngine.remoteUserJoined(events.channelId, 42L);
        await(() -> events.joinedUsers.contains(42L));
        ILavaRtcEngine.remoteUserLeft(events.channelId, 42L);
        await(() -> events.leftUsers.contains(42L));

        assertEquals(0, rtc.muteLocalAudioStream(true));
        assertTrue(engine().isAudioMuted());
        assertEquals(0, rtc.muteLocalAudioStream(false));
        assertTrue(!engine().isAudioMuted());

        assertEquals(0, rtc.leaveChannel());
        await(() -> events.leaveResult != null);
        assertEquals(0, (int) events.leaveResult);
    }

    @Test
    public void joinsChannelWhoseNameHasAnAmpersand() throws Exception {
        // The reported id must equal the server's id for the full name, ampersand included.
        assertEquals(0, rtc.joinChannel(null, "Tom & Jerry", 9L));
        await(() -> events.joinResult != null);
        assertEquals(0, (int) events.joinResult);
        assertEquals(server.channelId("Tom & Jerry"), events.channelId);
    }

    @Test
    public void joinFailsWhenChannelServerIsDown() throws Exception {
        // With the server stopped, joinChannel still returns 0, but the callback reports a nonzero
        // result. Muting afterwards returns 0 and leaves the engine unmuted.
        server.stop();
        assertEquals(0, rtc.joinChannel(null, "room-2", 8L));
        await(() -> events.joinResult != null);
        assertTrue(events.joinResult != 0);
        assertEquals(0, rtc.muteLocalAudioStream(true));
        assertTrue(!engine().isAudioMuted());
    }
}
