/*
 * Keeps the shared acceleration state and answers the per-connection questions asked through the
 * @Keep callbacks. These questions are whether and how to proxy a destination, which SNI or DNS
 * server to use, and how to protect or bind sockets. startDivider starts the chosen packet stack
 * plus a collector thread. Packet callbacks push IpPacket records into packetQueue, and
 * RouteCollectionThread turns them into per-address route records that removeGameRoute reports
 * when a game stops. addGameRoute and removeGameRoute change the static link list, which saveCache
 * and initFromCache persist in preferences. All state is static, so startDivider should precede
 * the callbacks, and closeDivider resets what they depend on.
 */
package com.netease.uu.vpn;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.os.Build;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import androidx.annotation.Keep;

import com.netease.ps.framework.utils.MD5Utils;
import com.netease.sj.R;
import com.netease.uu.activity.GameLoginAssistantActivity;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.Acc;
import com.netease.uu.model.AppInfo;
import com.netease.uu.model.Divider;
import com.netease.uu.model.DomainIPMap;
import com.netease.uu.model.ErrorCode;
import com.netease.uu.model.Game;
import com.netease.uu.model.Host;
import com.netease.uu.model.OperatorIp;
import com.netease.uu.model.Route;
import com.netease.uu.model.RouteDomain;
import com.netease.uu.model.SNIServer;
import com.netease.uu.model.log.GameRouteLog;
import com.netease.uu.model.log.doubleAssurance.DoubleAssuranceTunnelSwitchLog;
import com.netease.uu.model.log.doubleAssurance.TcpipDoubleAssuranceTunnelSwitchLog;
import com.netease.uu.model.response.AccResponse;
import com.netease.uu.model.response.ConfigResponse;
import com.netease.uu.virtual.VirtualApiUtilsKt;
import com.netease.uu.vpn2.JniKt;
import com.netease.uu.widget.UUToast;

import base.core.app.cache.GameCache;
import com.netease.uu.utils.AppUtils;
import base.core.app.config.ChannelConfig;
import base.core.app.config.NetConfig;
import base.core.app.config.ServerConfig;
import base.core.app.dns.LocalDnsServer;
import base.core.app.event.BoostStateChangedEvent;
import base.core.app.event.GameRemovedEvent;
import base.core.app.event.ProxyRunningEvent;
import base.core.app.event.RouteAddedEvent;
import base.core.app.host.HostConfig;
import base.core.app.log.BoostLogger;
import base.core.app.log.DebugLogger2;
import base.core.app.log.ProcessLauncher;
import base.core.app.utils.AccResponseCache;
import base.core.app.utils.AppInfoManager;
import base.core.app.utils.AppState;
import base.core.app.utils.CacheTypeToken;
import base.core.app.utils.CommonUtils;
import base.core.app.utils.FeatureFlags;
import base.core.app.utils.GameStateNotifier;
import base.core.app.utils.IpUtils;
import base.core.app.utils.MemoryFeedbackProfiler;
import base.core.app.utils.MemoryFeedbackTask;
import base.core.app.utils.NetworkBinder;
import base.core.app.utils.ServiceStore;
import base.core.app.utils.UsageStatsUtils;
import base.core.app.vpn.DomainIpPair;
import base.core.app.vpn.IpPacket;
import base.core.app.vpn.MainLink;
import base.core.app.vpn.OnNativeListener;
import base.core.app.vpn.ProxyCacheItem;
import base.core.app.vpn.ProxyModel;
import base.core.app.vpn.RouteComparator;
import base.core.app.vpn.RouteModel;
import base.core.app.vpn.UidCacheEntry;
import base.core.app.vpn.UidCacheEntryHelper;
import base.core.framework.common.json.DebugInfoSerializer;
import base.core.framework.common.utils.DebugLog;
import base.core.framework.common.utils.DensityUtils;
import base.ui.dialog.DialogUtils;

import java.io.FileDescriptor;
import java.lang.reflect.Method;
import java.net.DatagramSocket;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import k.a.a.f0;
import k.a.c.a.e.d;
import k.a.c.a.e.k_2;
import k.a.c.a.e.r;

import o.d.a.c_2;

/**
 * Every member is static. Methods that synchronize on ProxyManage.class share one monitor, and
 * that includes the static synchronized checkProxyRunning.
 */
public class ProxyManage {
    /**
     * Active acceleration links, one ProxyModel per distinct Acc. It is a plain ArrayList: writes
     * go through addBoostProxy, removeBoostProxy, closeDivider and the iterator in
     * removeGameRoute, while most readers loop over a snapshot from getBoostProxyListCopy.
     */
    private static final List<ProxyModel> sBoostProxyList = new ArrayList<>();
    /**
     * Domain names that must resolve and route directly. setDomainBlackList replaces the whole
     * list, and dnsResolved and getDnsServerBaseOnDomain read it.
     */
    private static List<String> sDomainBlackList = new ArrayList<String>();
    /**
     * Per-destination traffic records built by RouteCollectionThread and matched on "ip:port" text
     * plus packet type. removeGameRoute drains them per game for reporting.
     */
    private static final List<GameRouteLog.Route> sRouteCollections = Collections.synchronizedList(new ArrayList<GameRouteLog.Route>());
    /**
     * Maps an app uid to the localId of the installed game it belongs to.
     * updateUidMapAndBackgroundApps rebuilds it from scratch, and the collector thread and
     * processBoost read it.
     */
    private static final SparseArray<String> sUidGidMaps = new SparseArray<>();
    /**
     * Hand-off between the packet callbacks (checkProxy, getProxyWriteFd), which enqueue or
     * enlarge IpPacket records, and RouteCollectionThread, which takes them. The queue is
     * unbounded, so put does not wait for space.
     */
    private static final LinkedBlockingQueue<IpPacket> packetQueue = new LinkedBlockingQueue<>();
    /**
     * Domain/IP pairs learned from DNS answers and SNI lookups. Both the writers and the
     * collector's scan hold this list's monitor, since iterating a synchronized list needs the
     * caller to hold the lock.
     */
    static public final List<DomainIpPair> sDomains = Collections.synchronizedList(new ArrayList<DomainIpPair>());
    /**
     * Its executor is created lazily in startDivider, then shut down and cleared in closeDivider.
     */
    private static final MemoryFeedbackProfiler memFeedbackProfiler = new MemoryFeedbackProfiler(300000L);
    /**
     * Destinations that have received proxy info from returnProxyInfo, each kept once.
     */
    private static final List<String> sProxyIPs = Collections.synchronizedList(new ArrayList<String>());
    /**
     * elapsedRealtime of the last proxied lookup, or 0 while no proxied traffic is known; see
     * checkProxyRunning.
     */
    private static long sPreProxyTime = 0;
    /**
     * Latest counters reported by doubleAssuranceSwitch for protocol 17, under keys 0 to 4.
     * SparseIntArray returns 0 for keys never set.
     */
    private static final SparseIntArray udpDoubleAssuranceSwitch = new SparseIntArray();
    /**
     * Same five-key layout for protocol 0; these counters are reported only when tcpipOverUdp
     * applies.
     */
    private static final SparseIntArray tcpipDoubleAssuranceSwitch = new SparseIntArray();
    /**
     * Connection-to-app cache. Bulk changes to its entries list happen inside synchronized blocks
     * on this object.
     */
    private static final UidCacheEntryHelper sUidCacheEntryHelper = new UidCacheEntryHelper();
    /**
     * App info for the fixed package looked up in updateUidMapAndBackgroundApps. It is non-null
     * only while some boosted route model has bgBoost, and getProxyInfo runs its per-app checks
     * only when it is set.
     */
    private static AppInfo sVendingAppInfo = null;
    /**
     * Number of getProxyInfo calls that took more than 15 ms since the last closeDivider, which
     * logs the count and resets it.
     */
    private static long sCallGetProxyInfoTimeoutCnt = 0;

    /**
     * Set through setOnNativeListener. Each callback here that uses it casts it to
     * UUVpnService.Listener.
     */
    public static OnNativeListener sListener;

    /**
     * The single live collector; startDivider replaces it and closeDivider shuts it down.
     */
    private static RouteCollectionThread routeCollectionThread;

    /**
     * Picks the packet stack for the session: true uses JniKt.startVPN and JniKt.stopVPN, false
     * uses this class's native methods. closeDivider reads it to stop the same stack startDivider
     * started.
     */
    public static boolean sUseDivider2 = false;
    /**
     * Cached proxy user name, loaded lazily by the SNI and host lookups. While it cannot be
     * loaded, those lookups answer null or false.
     */
    public static String sProxyUserName = null;
    /**
     * Sticky flag set by shouldBlockApplication once a foreground switch is seen. It stays true
     * until closeDivider and is returned to callers of checkProxy and getProxyWriteFd.
     */
    private static boolean sVendingHaveTurnForeground = false;
    /**
     * Public flag set outside this class. While it is true, shouldBlockApplication blocks traffic
     * from sVendingAppInfo's uid; closeDivider clears it.
     */
    public static boolean sGooglePlayActive = false;

    /**
     * Background consumer of packetQueue. It aggregates traffic per destination into
     * sRouteCollections and sums accelerated traffic for the throughput estimate.
     */
    public static class RouteCollectionThread extends Thread {
        /**
         * Loop condition for run. shutdown clears it and interrupts the thread, so a take blocked
         * on the empty queue returns.
         */
        public boolean running = true;
        /**
         * Static, so every instance shares it: elapsedRealtime of the first counted packet, or -1
         * until then.
         */
        public static long firstTrafficTime = -1;
        /**
         * Sum of packet sizes for records that have an acc address or an SNI-proxied domain;
         * calculateCurrentNetworkThroughputKbps reads it.
         */
        public static long totalTraffic = 0;

        /**
         * Resets the shared counters and empties the queue before interrupting. A thread started
         * right after therefore begins from zero and sees no packets from the previous session.
         */
        public void shutdown() {
            firstTrafficTime = -1;
            totalTraffic = 0;
            this.running = false;
            packetQueue.clear();
            interrupt();
        }

        @Override
        public void run() {
            super.run();
            // The InterruptedException catch below swallows the interrupt, so the loop ends only
            // because running was already false when shutdown interrupted.
            while (running) {
                try {
                    IpPacket packet = packetQueue.take();
                    if (packet.dstPort != 7 &&
                            !(packet.dstPort == 123 && packet.protocol == 17) &&
                            !packet.dstIp.startsWith("26.26.") &&
                            !packet.dstIp.equals("1.0.0.0") &&
                            !IpUtils.isLocalAddress(packet.dstIp)) {
                        // Despite its name, this flag is set when any route in
                        // IpUtils.directRoutes excludes the destination. Such packets, and packets
                        // addressed to an acceleration server itself, leave no record.
                        boolean isDnsServer = false;
                        for (Route route : IpUtils.directRoutes) {
                            try {
                                if (route.shouldNotRoute(packet.dstIp)) {
                                    isDnsServer = true;
                                    break;
                                }
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                                CommonUtils.reportException(e);
                            }
                        }
                        if (!isDnsServer && !ProxyManage.getAccIPList().contains(packet.dstIp)) {
                            // When no cached entry fits, uid stays -1, and a new record is then
                            // created only if sUidGidMaps has a mapping for -1.
                            UidCacheEntry uidCacheEntry = sUidCacheEntryHelper.find(packet.srcIp, packet.srcPort, packet.dstIp, packet.dstPort, packet.version, packet.protocol);
                            int uid = -1;
                            if (uidCacheEntry != null) {
                                uid = uidCacheEntry.uid;
                            }
                            GameRouteLog.Route route = null;
                            try {
                                // Looks for an existing record with the same "ip:port" text and
                                // packet type. A concurrent change to the list ends the search
                                // silently, keeping whatever was found so far.
                                for (GameRouteLog.Route routeItem : sRouteCollections) {
                                    if (routeItem.address.equals(packet.dstIp + ":" + packet.dstPort) && routeItem.type.equals(packet.getType())) {
                                        route = routeItem;
                                        break;
                                    }
                                }
                            } catch (ConcurrentModificationException | ArrayIndexOutOfBoundsException e) {

                            }
                            // Only apps mapped to a game get a new record. Traffic from unmapped
                            // uids still sets firstTrafficTime but leaves no record.
                            if (route == null) {
                                String localId = sUidGidMaps.get(uid);
                                if (localId != null) {
                                    String acc = null;
                                    if (sUseDivider2) {
                                        if (!packet.proxyIp.isEmpty()) {
                                            acc = packet.proxyIp + ":" + packet.proxyPort;
                                        }
                                    } else {
                                        String[] accInfo = ProxyManage.getAccInfo(packet.dstIp);
                                        if (accInfo != null) {
                                            localId = accInfo[0];
                                            if (accInfo.length == 2) {
                                                acc = accInfo[1];
                                            }
                                        }
                                    }
                                    route = new GameRouteLog.Route();
                                    route.address = packet.dstIp + ":" + packet.dstPort;
                                    route.totalSize = packet.size;
                                    if (packet.upload)
                                        route.uploadSize = packet.size;
                                    else
                                        route.downloadSize = packet.size;
                                    route.acc = acc;
                                    // count starts from the record's default value, so a fresh
                                    // record counts this packet once.
                                    route.count = route.count + 1;
                                    route.localId = localId;
                                    route.gid = Game.toGid(localId);
                                    route.type = packet.getType();
                                    sRouteCollections.add(route);
                                }
                            } else {
                                route.count = route.count + 1;
                                route.totalSize += packet.size;
                                if (packet.upload)
                                    route.uploadSize += packet.size;
                                else
                                    route.downloadSize += packet.size;
                            }
                            // Set on the first packet that passes the filters, whether or not it
                            // produced a record, so the throughput window starts with the first
                            // traffic seen.
                            if (firstTrafficTime == -1) {
                                firstTrafficTime = SystemClock.elapsedRealtime();
                            }
                            // Only traffic through an acceleration address or an SNI-proxied
                            // domain counts toward totalTraffic. domainSniProxy is filled in by
                            // the sDomains pass below, so a new record's first packet counts only
                            // if acc was set.
                            if (route != null &&
                                    (route.acc != null || route.domainSniProxy)
                            ) {
                                totalTraffic += packet.size;
                            }
                            if (route != null) {
                                // Holding the list's monitor keeps dnsResolved and getSNIIP from
                                // adding pairs during the scan. Each pair with this IP adds its
                                // domain once, and the flags of the last matching pair win.
                                synchronized (sDomains) {
                                    for (DomainIpPair domainIpPair: sDomains) {
                                        if (packet.dstIp.equals(domainIpPair.ip)) {
                                            if (!route.domains.contains((domainIpPair.domain))) {
                                                route.domains.add(domainIpPair.domain);
                                            }
                                            route.domainBlackList = domainIpPair.blackList;
                                            route.domainSniProxy = domainIpPair.sniProxy;
                                            route.routeDomain = domainIpPair.routeDomain;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * Returns totalTraffic * 8 divided by the whole seconds since the first packet; for example,
     * 12000 after 4500 ms gives 12000 * 8 / 4 = 24000. Before any traffic (firstTrafficTime -1) or
     * within the first second, it returns Integer.MAX_VALUE instead.
     */
    public static long calculateCurrentNetworkThroughputKbps() {
        long duration = TimeUnit.MILLISECONDS.toSeconds(SystemClock.elapsedRealtime() - RouteCollectionThread.firstTrafficTime);
        if (duration > 0 && RouteCollectionThread.firstTrafficTime > 0) {
            return RouteCollectionThread.totalTraffic * 8 / duration;
        } else {
            return Integer.MAX_VALUE;
        }
    }


    /**
     * Starts a session: the collector thread, the memory feedback task, and the packet stack
     * chosen by useDivider2. mode is passed to whichever start call runs.
     */
    public static void startDivider(final boolean useDivider2, final int mode) {
        sUseDivider2 = useDivider2;

        // shutdown empties packetQueue and the static counters, so packets left from an earlier
        // session are dropped here.
        if (routeCollectionThread != null) {
            routeCollectionThread.shutdown();
        }
        routeCollectionThread = new RouteCollectionThread();
        routeCollectionThread.start();

        ScheduledThreadPoolExecutor executor = memFeedbackProfiler.executor;
        // The executor is rebuilt only when absent or shut down, so repeated starts do not stack
        // extra periodic tasks. Delayed runs are set to be dropped on shutdown, so closeDivider's
        // shutdown cancels the next scheduled run.
        if (executor == null || executor.isShutdown()) {
            memFeedbackProfiler.executor = new ScheduledThreadPoolExecutor(1);
            memFeedbackProfiler.executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            // The first run is immediate (delay 0), then one follows every periodMs.
            memFeedbackProfiler.executor.scheduleAtFixedRate(MemoryFeedbackTask.INSTANCE, 0L,
                    memFeedbackProfiler.periodMs, TimeUnit.MILLISECONDS);
        }

        if (sUseDivider2) {
            DebugLogger2.Holder.instance.info("BOOST", "使用system协议栈");
            (new Thread("VPN_Thread") {
                @Override
                public void run() {
                    JniKt.startVPN(mode, NetConfig.vpnConfig, Build.VERSION.SDK_INT,
                            ProcessLauncher.Holder.instance.enabled);
                }
            }).start();
        } else {
            DebugLogger2.Holder.instance.info("BOOST", "使用netguard协议栈");
            // loadConfig runs first so that configResponse reflects stored configuration; a null
            // config passes blockQuic as false. This native startVPN runs on the caller's thread.
            AppState.loadConfig();
            ConfigResponse config = AppState.configResponse;
            startVPN(mode, NetConfig.vpnConfig, Build.VERSION.SDK_INT,
                    ProcessLauncher.Holder.instance.enabled, config != null && config.blockQuic, NetConfig.vpnFlag);
        }
    }

    /**
     * Ends the session; it does nothing unless ChannelConfig.isActive().
     */
    public static void closeDivider() {
        if (!ChannelConfig.isActive()) {
            return;
        }
        DebugLogger2.Holder.instance.info("BOOST", "关闭divider");
        // Saved before the proxy list is cleared below, so the stored cache keeps the routes
        // active at close for initFromCache to restore. Nothing in this method rewrites the cache
        // after the clear.
        ProxyManage.saveCache();

        if (sCallGetProxyInfoTimeoutCnt > 0) {
            DebugLogger2.Holder.instance.warn("BOOST", "call getProxyInfo timeout count:" + sCallGetProxyInfoTimeoutCnt);
        }
        sCallGetProxyInfoTimeoutCnt = 0;

        // The collector stops before the links and lists are torn down, and its shutdown also
        // clears the throughput counters.
        if (routeCollectionThread != null) {
            routeCollectionThread.shutdown();
            routeCollectionThread = null;
        }
        ScheduledThreadPoolExecutor executor = memFeedbackProfiler.executor;
        if (executor != null) {
            executor.shutdown();
            memFeedbackProfiler.executor = null;
        }
        // Each link is stopped and its route models cleared from a snapshot, then the shared list
        // is emptied. sPreProxyTime returns to 0, so the next proxied lookup raises a running
        // event again.
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            proxyModel.mainLink.stop();
            proxyModel.routeModels.clear();
        }
        sBoostProxyList.clear();
        sPreProxyTime = 0;

        // Every installed game is marked unboosted, not only those with routes, so no stale
        // boosted flag survives the session.
        for (Game game : AppDatabase.getInstance().gameDao().getInstalledGames()) {
            updateGameBoostedState(game.localId, false);
        }
        // Cleared under the helper's own monitor, the same one addUidCacheEntryIfNeeded holds
        // while replacing entries.
        synchronized (sUidCacheEntryHelper) {
            sUidCacheEntryHelper.entries.clear();
        }

        sVendingHaveTurnForeground = false;
        sGooglePlayActive = false;
        // Uses sUseDivider2 as startDivider left it, so the stop call matches the stack that was
        // started.
        if (sUseDivider2) {
            JniKt.stopVPN();
        } else {
            stopVPN();
        }
        ProcessLauncher launcher = ProcessLauncher.Holder.instance;
        // The launched process is destroyed only when the launcher is enabled and still has a
        // command; the handler thread is quit in either case.
        if (launcher.enabled && launcher.command != null) {
            Process process = launcher.process;
            if (process != null) {
                process.destroy();
                launcher.process = null;
                launcher.command = null;
            }
        }
        HandlerThread handlerThread = launcher.handlerThread;
        if (handlerThread != null) {
            handlerThread.quit();
            launcher.handlerThread = null;
        }
        ServiceStore.instance.reset();
    }

    @Keep
    public static void terminate() {
        if (sListener != null) {
            ((UUVpnService.Listener) sListener).onDividerStop();
        }
        updateUidMapAndBackgroundApps();
    }

    /**
     * Distinct localIds of all active route models, in list order, read from a snapshot while
     * holding the class monitor.
     */
    public static List<String> getAllLocalIds() {
        synchronized (ProxyManage.class) {
            List<String> localIds = new ArrayList<>();
            for (ProxyModel proxyModel : getBoostProxyListCopy()) {
                for (RouteModel routeModel : proxyModel.getRouteModels()) {
                    if (!localIds.contains(routeModel.localId)) {
                        localIds.add(routeModel.localId);
                    }
                }
            }
            return localIds;
        }
    }

    /**
     * One acceleration IP per ProxyModel, taken from its mainLink's Acc. Duplicates are kept if
     * two models share an IP.
     */
    public static List<String> getAccIPList() {
        synchronized (ProxyManage.class) {
            List<String> ips = new ArrayList<>();
            for (ProxyModel proxyModel : getBoostProxyListCopy()) {
                ips.add(proxyModel.mainLink.acc.ip);
            }
            return ips;
        }
    }

    /**
     * Finds which game a destination belongs to. Within each route model, exclusion routes are
     * checked before inclusion routes, so an address both excluded and included yields {localId}
     * rather than {localId, "ip:port"}. The first route model with any match wins, and the result
     * is null when none matches.
     */
    private static String[] getAccInfo(String destination) {
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                for (Route route : routeModel.getRoutes()) {
                    if (route.shouldNotRoute(destination)) {
                        return new String[] {routeModel.localId};
                    }
                }
                for (Route route : routeModel.getRoutes()) {
                    if (route.shouldRoute(destination)) {
                        return new String[] {routeModel.localId, proxyModel.acc.ip + ":" + proxyModel.acc.port};
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds a game's route model to the link for acc, starting a new link when no ProxyModel has an
     * equal Acc. It returns false only when START_VPNSERVICE_FAILED is force-enabled; bad link
     * start parameters still return true after a toast.
     */
    public static boolean addGameRoute(Acc acc, RouteModel routeModel, int bootSrc) {
        DebugLogger2.Holder.instance.info("BOOST", "开始添加路由");

        if (ErrorCode.START_VPNSERVICE_FAILED.forceEnabled)
            return false;

        // When a link is reused, boostTime is stamped now, the cache saved and listeners told. The
        // running mainLink is left as it is.
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            if (proxyModel.acc.equals(acc)) {
                routeModel.boostTime = SystemClock.elapsedRealtime();
                proxyModel.routeModels.add(routeModel);
                ProxyManage.saveCache();
                updateGameBoostedState(routeModel.localId, true);
                updateUidMapAndBackgroundApps();
                c_2.b().f(new RouteAddedEvent(acc, true, false));
                return true;
            }
        }
        // A new ProxyModel joins sBoostProxyList here only if the route model's boostTime is not
        // -1; either way its mainLink is started below. This path does not save the cache or raise
        // RouteAddedEvent.
        ProxyModel proxyModel = new ProxyModel(acc, routeModel, bootSrc);
        if (routeModel.boostTime != -1) {
            addBoostProxy(proxyModel);
        }
        updateUidMapAndBackgroundApps();
        MainLink mainLink = proxyModel.mainLink;
        DebugLogger2.Holder.instance.info("BOOST", "启动 mainlink");
        if (mainLink.linkConfig != null && mainLink.linkKey != null) {
            // started guards against starting the same link twice. The handler thread is started
            // before the LinkThread created from the mainLink.
            if (!mainLink.started) {
                mainLink.started = true;
                mainLink.handlerThread = new HandlerThread("mainlink");
                mainLink.handlerThread.start();
                mainLink.linkThread = mainLink.new LinkThread();
                mainLink.linkThread.start();
            }
        } else {
            DebugLogger2.Holder.instance.error("BOOST", "Mainlink 启动参数异常");
            UUToast.display("启动异常，请重启app");
        }
        return true;
    }

    public static void addBoostProxy(ProxyModel proxyModel) {
        sBoostProxyList.add(proxyModel);
    }

    public static void removeBoostProxy(ProxyModel proxyModel) {
        sBoostProxyList.remove(proxyModel);
    }

    /**
     * Removes every route model of the game and its sub-games from all links, under the class
     * monitor. It iterates the real list so that emptied links can be removed in place. Returns
     * true only if something was removed; a ConcurrentModificationException is reported and
     * returns false.
     */
    private static boolean removeGameRoute(Game game) {
        synchronized (ProxyManage.class) {
            boolean removed = false;
            try {
                Iterator<ProxyModel> iter = sBoostProxyList.iterator();
                while (iter.hasNext()) {
                    ProxyModel proxyModel = iter.next();
                    for (Iterator<RouteModel> iterator = proxyModel.routeModels.iterator(); iterator.hasNext();) {
                        final RouteModel routeModel = iterator.next();
                        // The id list is rebuilt for each route model and holds the sub-game ids
                        // plus the game's own id. For example, a merge game "m" with areas "a1"
                        // and "a2" removes route models for any of the three.
                        List<String> localIds = new ArrayList<>();
                        if (game.subs != null) {
                            for (Game area : game.subs) {
                                localIds.add(area.localId);
                            }
                        }
                        localIds.add(game.localId);
                        if (localIds.contains(routeModel.localId)) {
                            DebugLogger2.Holder.instance.info("BOOST", "移除游戏路由段 " + game.name + " " + game.localId);
                            removed = true;
                            iterator.remove();
                        }
                    }
                    // A link left with no route models is stopped and dropped from
                    // sBoostProxyList.
                    if (proxyModel.getRouteModels().isEmpty()) {
                        proxyModel.mainLink.stop();
                        iter.remove();
                    }
                }
                if (removed) {
                    DebugLogger2.Holder.instance.info("BOOST", "处理路由段收集: " + sRouteCollections.size());
                    // Only records whose localId equals the game's own id are taken out and
                    // reported, sorted by RouteComparator. Records kept under sub-game ids stay in
                    // the list.
                    List<GameRouteLog.Route> routes = new ArrayList<>();
                    Iterator iterator = sRouteCollections.iterator();
                    while (iterator.hasNext()) {
                        GameRouteLog.Route route = (GameRouteLog.Route) iterator.next();
                        if (route.localId.equals(game.localId)) {
                            iterator.remove();
                            routes.add(route);
                        }
                    }
                    if (!routes.isEmpty()) {
                        Collections.sort(routes, RouteComparator.INSTANCE);
                        GameRouteLog log = new GameRouteLog(game.gid, routes.toArray(new GameRouteLog.Route[0]));
                        BoostLogger.SwipeSettingsHolder.instance.reportText(log.toString(), false);
                        for (GameRouteLog.Route route : routes) {
                            DebugLogger2.Holder.instance.info("BOOST", route.toString());
                        }
                    }

                    // Cleanup order: the boosted flag, the uid map, this localId's uid cache
                    // entries, then the stored AccResponse. The login assistant is disabled once
                    // no responses remain.
                    updateGameBoostedState(game.localId, false);
                    updateUidMapAndBackgroundApps();
                    sUidCacheEntryHelper.removeByLocalId(game.localId);
                    String localId = game.localId;
                    Map<String, AccResponse> responses = AccResponseCache.responses;
                    if (!TextUtils.isEmpty(localId)) {
                        responses.remove(localId);
                    }
                    if (responses.isEmpty()) {
                        GameLoginAssistantActivity.setAssistantEnabled(false);
                    }

                    return true;
                }
            } catch (ConcurrentModificationException e) {
                e.printStackTrace();
                CommonUtils.reportException(e);
                return false;
            }
            return false;
        }
    }

    /**
     * Raises BoostStateChangedEvent for any non-empty localId, even one matching no game. A game
     * found in the database gets the flag on the returned object and is reported through GameCache
     * and GameStateNotifier. Otherwise an area game from GameCache gets the flag, and if it has a
     * parent merge game, the parent is flagged and reported instead.
     */
    public static void updateGameBoostedState(String localId, boolean boosted) {
        if (TextUtils.isEmpty(localId))
            return;
        c_2.b().f(new BoostStateChangedEvent());
        Game game = AppDatabase.getInstance().gameDao().findByLocalId(localId);
        if (game != null) {
            game.isBoosted = boosted;
            GameCache.getInstance().markChanged(game.localId);
            GameStateNotifier.instance.notifyChanged(game);
        } else {
            Game area = GameCache.getInstance().findGame(localId);
            if (area != null && area.isAreaGame()) {
                area.isBoosted = boosted;
                Game parent = area.getParentMergeGame();
                if (parent != null) {
                    parent.isBoosted = boosted;
                    GameCache.getInstance().markChanged(parent.localId);
                    GameStateNotifier.instance.notifyChanged(parent);
                }
            }
        }
    }

    /**
     * Resolves each localId to a game and stops it. When the database has no such game, GameCache
     * is tried. The first merge game listing the id as a sub-game is marked unboosted and written
     * back with update. Null input is ignored.
     */
    public static void stopAccelerationLocalIds(List<String> localIds) {
        if (localIds == null)
            return;

        for (String localId : localIds) {
            Game game = AppDatabase.getInstance().gameDao().findByLocalId(localId);
            if (game == null) {
                game = GameCache.getInstance().findGame(localId);
                if (!TextUtils.isEmpty(localId)) {
                    List<Game> allGames = AppDatabase.getInstance().gameDao().getAllGames();
                    if (allGames != null) {
                        mergeLoop:
                        for (Game mergeGame : allGames) {
                            if (mergeGame.isMergeGame()) {
                                for (Game sub : mergeGame.subs) {
                                    if (localId.equals(sub.localId)) {
                                        mergeGame.isBoosted = false;
                                        AppDatabase.getInstance().gameDao().update(mergeGame);
                                        break mergeLoop;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (game != null) {
                stopAcceleration(game);
            }
        }
    }

    /**
     * Order matters: the dual-channel log runs before removeGameRoute because it looks up the
     * game's ProxyModel, which removal may discard. closeDivider runs only when the database
     * counts no boosted games and this call actually removed routes. Otherwise a GameRemovedEvent
     * is raised for the game.
     */
    public static void stopAcceleration(Game game) {
        VirtualApiUtilsKt.getVirtualManager().onBoostStopped(game);
        logDoubleAssuranceSwitchTimesBeforeRemoveGameRoute(game);
        boolean haveDeleted = removeGameRoute(game);
        ProxyManage.saveCache();

        if (AppDatabase.getInstance().gameDao().countBoostedGames() == 0 && haveDeleted) {
            ProxyManage.closeDivider();
        } else {
            c_2.b().f(new GameRemovedEvent(game.localId));
        }
        updatePackageUsageStatsPermissionNotification();
        resetTranslationState(game);

        if (AppDatabase.getInstance().gameDao().getBoostedGames().isEmpty()) {
            VirtualApiUtilsKt.getProcessKeepAlive().stop();
        }
    }

    /**
     * Batch form of stopAcceleration: the cache is saved once, and a single GameRemovedEvent lists
     * every game's localId. haveDeleted is true if any game's removal succeeded.
     */
    public static void stopAcceleration(List<Game> gameList) {
        boolean haveDeleted = false;
        for (Game game : gameList) {
            VirtualApiUtilsKt.getVirtualManager().onBoostStopped(game);
            logDoubleAssuranceSwitchTimesBeforeRemoveGameRoute(game);
            haveDeleted |= removeGameRoute(game);
            resetTranslationState(game);
        }
        ProxyManage.saveCache();
        if (AppDatabase.getInstance().gameDao().countBoostedGames() == 0 && haveDeleted) {
            ProxyManage.closeDivider();
        } else {
            ArrayList<String> localIds = new ArrayList<>(gameList.size());
            for (Game game : gameList) {
                localIds.add(game.localId);
            }
            c_2.b().f(new GameRemovedEvent(localIds));
        }
        updatePackageUsageStatsPermissionNotification();
        if (AppDatabase.getInstance().gameDao().getBoostedGames().isEmpty()) {
            VirtualApiUtilsKt.getProcessKeepAlive().stop();
        }
    }

    /**
     * Keeps the usage-stats permission notification only while a boosted bgBoost route model still
     * lacks that permission. In every other case, including no active links, the notification id
     * is passed to c.j.b.n_2's b.
     */
    private static void updatePackageUsageStatsPermissionNotification() {
        Context context = AppUtils.getContext();
        boolean cancelNotification = true;
        loop:
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                if (routeModel.bgBoost && !UsageStatsUtils.hasUsageStatsPermission(context)) {
                    cancelNotification = false;
                    break loop;
                }
            }
        }
        if (cancelNotification) {
            new c.j.b.n_2(context).b(R.id.permission_notification);
        }
    }

    /**
     * Stops each installed game that any allowList entry matches. The break keeps a game matched
     * by several entries from being stopped twice. A null or empty list does nothing.
     */
    public static void stopBoost(List<String> allowList) {
        if (allowList == null || allowList.isEmpty())
            return;

        List<Game> list = AppDatabase.getInstance().gameDao().getInstalledGames();
        for (Game game : list) {
            for (String allowupdateId : allowList) {
                if (game.match(allowupdateId)) {
                    stopAcceleration(game);
                    break;
                }
            }
        }
    }

    /**
     * -1 means the localId has no active route model.
     */
    public static long getBoostTime(String localId) {
        RouteModel routeModel = getRouteModel(localId);
        return routeModel != null ? routeModel.boostTime : -1;
    }

    /**
     * First route model with this localId across all links, or null.
     */
    public static RouteModel getRouteModel(String localId) {
        synchronized (ProxyManage.class) {
            for (ProxyModel proxyModel : getBoostProxyListCopy()) {
                for (RouteModel routeModel : proxyModel.getRouteModels()) {
                    if (routeModel.localId.equals(localId)) {
                        return routeModel;
                    }
                }
            }
            return null;
        }
    }

    /**
     * Among route models whose Game.toVUserId is 0, picks the one with the largest boostTime; ties
     * keep the earlier one. It then maps that localId to an installed game, or to the area game of
     * an installed merge game. Returns null if either step finds nothing.
     */
    public static Game getLastBoostedVirtualGame() {
        synchronized (ProxyManage.class) {
            RouteModel lastBoostedRouteModel = null;
            for (ProxyModel proxyModel : getBoostProxyListCopy()) {
                for (RouteModel routeModel : proxyModel.getRouteModels()) {
                    if (Game.toVUserId(routeModel.localId) == 0 && (lastBoostedRouteModel == null || lastBoostedRouteModel.boostTime < routeModel.boostTime)) {
                        lastBoostedRouteModel = routeModel;
                    }
                }
            }
            if (lastBoostedRouteModel == null)
                return null;
            List<Game> list = AppDatabase.getInstance().gameDao().getInstalledGames();
            for (Game game : list) {
                if (game.localId.equals(lastBoostedRouteModel.localId))
                    return game;
                if (game.isMergeGame()) {
                    Game areaGame = game.getAreaGame(lastBoostedRouteModel.localId);
                    if (areaGame != null)
                        return areaGame;
                }
            }
            return null;
        }
    }

    /**
     * True when any host of any active route model has webviewBoost. A concurrent modification is
     * reported and treated as false.
     */
    public static boolean isWebViewBoosted() {
        try {
            for (ProxyModel proxyModel : getBoostProxyListCopy()) {
                for (RouteModel routeModel : proxyModel.getRouteModels()) {
                    for (Host host : routeModel.hosts) {
                        if (host.webviewBoost) {
                            return true;
                        }
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            CommonUtils.reportException(e);
        }
        return false;
    }

    public static boolean containWhiteListBoostGames() {
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                if (routeModel.whiteListBoost) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean containBoostedBGBoostGames() {
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                if (routeModel.bgBoost) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * localId must be non-null, since equals is called on it.
     */
    public static boolean isBoosted(String localId) {
        try {
            for (ProxyModel proxyModel : getBoostProxyListCopy()) {
                for (RouteModel routeModel : proxyModel.getRouteModels()) {
                    if (localId.equals(routeModel.localId)) {
                        return true;
                    }
                }
            }
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            CommonUtils.reportException(e);
        }
        return false;
    }

    /**
     * Returns the installed game with the largest boostTime. Unboosted games give -1 and the
     * comparison is strict, so the result is null when none is boosted, and the first game in list
     * order wins a tie.
     */
    public static String getLatestAccelerateLocalId() {
        long latest = -1;
        String latestId = null;
        List<Game> gameList = AppDatabase.getInstance().gameDao().getInstalledGames();
        for (Game game : gameList) {
            long candidate = ProxyManage.getBoostTime(game.localId);
            if (candidate > latest) {
                latest = candidate;
                latestId = game.localId;
            }
        }
        return latestId;
    }

    /**
     * True when ip equals the dnsServer of any routeDomain in any active route model, compared
     * with DensityUtils.isEqual.
     */
    private static boolean isRouteDomainDnsServer(String ip) {
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                for (RouteDomain routeDomain : routeModel.routeDomains) {
                    if (DensityUtils.isEqual(routeDomain.dnsServer, ip)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when ip belongs to an SNI server of a host without accTunnel. Links are checked in
     * order, and reaching a link whose own acceleration IP equals ip before a match ends the
     * search with false. It needs the proxy user name and returns false if that cannot be loaded.
     */
    private static boolean isUpdateDomainSniServer(String ip) {
        if (sProxyUserName == null) {
            sProxyUserName = AppState.getProxyUserName();
            if (sProxyUserName == null) {
                DebugLog.log("启动异常，请重启app");
                return false;
            }
        }
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            if (proxyModel.mainLink.acc.ip.equals(ip)) {
                return false;
            }
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                for (Host host : routeModel.hosts) {
                    if (host.accTunnel) {
                        continue;
                    }

                    for (SNIServer sni : host.sniServers) {
                        if (sni.ip.equals(ip)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * isSniIp covers all hosts, including the accTunnel ones that isUpdateDomainSniServer skips.
     */
    private static boolean checkIsSniOrDnsServer(String ip) {
        return isSniIp(ip) || isRouteDomainDnsServer(ip);
    }

    /**
     * Counts calls slower than 15 ms, measured from begin on the elapsedRealtime clock.
     * getProxyInfo calls this on every return path.
     */
    private static void calcGetProxyInfoCallTimeoutCnt(long begin) {
        if (SystemClock.elapsedRealtime() - begin > 15) {
            ++sCallGetProxyInfoTimeoutCnt;
        }
        List<Host> hosts = HostConfig.hosts;
    }

    /**
     * Gate for getProxyInfo, which passes its protocol and uid as the first two arguments. The
     * first test therefore rejects protocol 17 when that second value equals LocalDnsServer's
     * port. Non-accTunnel SNI servers are rejected next. SNI servers and route-domain DNS servers
     * are then accepted even if local, and any other address is accepted only if it is not local.
     */
    private static boolean accAllowed(int appUid, int port, String ip) {
        if (appUid == 17 && port == LocalDnsServer.getInstance().getPort())
            return false;

        if (isUpdateDomainSniServer(ip))
            return false;

        if (sProxyUserName == null) {
            sProxyUserName = AppState.getProxyUserName();
            if (sProxyUserName == null) {
                DebugLog.log("启动异常，请重启app");
                return false;
            }
        }
        if (checkIsSniOrDnsServer(ip))
            return true;

        if (!IpUtils.isLocalAddress(ip)) {
            return true;
        }

        return false;
    }

    /**
     * Records one packet for the collector and returns sVendingHaveTurnForeground. If a record
     * with the same key fields is still waiting in packetQueue, length is added to it instead.
     * Once the collector has taken that record, the next call queues a fresh one.
     */
    public static boolean checkProxy(String srcAddr, int srcPort, String dstAddr, int dstPort,
                                     String appPackage, int uid, int version, int protocol, int length, boolean out) {
        try {
            IpPacket packet = getIPPacket(srcAddr, srcPort, appPackage, uid, dstAddr, dstPort, version, protocol, out);
            if (packet == null) {
                packetQueue.put(new IpPacket(srcAddr, srcPort, appPackage, uid,
                        dstAddr, dstPort, version, protocol, length, out));
            } else {
                packet.size += length;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            CommonUtils.reportException(e);
        }

        return sVendingHaveTurnForeground;
    }

    /**
     * With out true, the first call after a reset raises ProxyRunningEvent(acc, true), and each
     * call restamps the time. With out false, a stamp older than 60 s is cleared and the stopped
     * event raised; for example, a stamp at 100000 ms checked at 170000 ms gives 70000 > 60000, so
     * it fires. Within this class only returnProxyInfo calls it, with true.
     */
    public static synchronized void checkProxyRunning(Acc acc, boolean out) {
        if (out) {
            if (sPreProxyTime == 0) {
                c_2.b().f(new ProxyRunningEvent(acc, true));
            }
            sPreProxyTime = SystemClock.elapsedRealtime();
        } else {
            if (SystemClock.elapsedRealtime()-sPreProxyTime > 60 * 1000
                    && sPreProxyTime != 0) {
                sPreProxyTime = 0;
                c_2.b().f(new ProxyRunningEvent(acc, false));
            }
        }
    }

    /**
     * Linear scan of packetQueue for a waiting record whose fields equal the arguments as paired
     * below; returns the first match or null. The queue's iterator tolerates concurrent takes and
     * puts without throwing.
     */
    private static IpPacket getIPPacket(String srcAddr, int srcPort, String dstAddr, int dstPort, String appPackage, int uid, int version, int protocol, boolean out) {
        for (IpPacket p : packetQueue) {
            boolean match = DensityUtils.isEqual(p.proxyIp, srcAddr) &&
                    DensityUtils.isEqual(p.dstIp, dstAddr) &&
                    DensityUtils.isEqual(p.srcIp, appPackage) &&
                    p.proxyPort == srcPort &&
                    p.dstPort == dstPort &&
                    p.srcPort == uid &&
                    p.version == version &&
                    p.protocol == protocol &&
                    p.upload == out;
            if (match)
                return p;
        }

        return null;
    }

    /**
     * Variant used by getProxyWriteFd. Its last argument is compared as a flag, with protocol 0
     * meaning upload, matching how that method builds new records.
     */
    private static IpPacket getIPPacket(String srcAddr, int srcPort, String dstAddr, int dstPort, int uid, int version, int protocol) {
        for (IpPacket p : packetQueue) {
            boolean match = DensityUtils.isEqual(p.dstIp, srcAddr) &&
                    DensityUtils.isEqual(p.srcIp, dstAddr) &&
                    p.dstPort == srcPort &&
                    p.srcPort == dstPort &&
                    p.version == uid &&
                    p.protocol == version &&
                    p.upload == (protocol == 0);
            if (match)
                return p;
        }

        return null;
    }

    /**
     * Adds a host route for p2pAddress to at most one route model: the first that does not already
     * hold it and whose routes include packageOrLocalId. If a route excluding packageOrLocalId
     * comes first in a model's list, the whole method returns without adding anything.
     */
    @Keep
    public static void addP2PRoute(String packageOrLocalId, String p2pAddress) {
        Route route = new Route(p2pAddress, "255.255.255.255", true);
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            List<RouteModel> routeModels = proxyModel.getRouteModels();
            for (RouteModel routeModel : routeModels) {
                if (routeModel.getRoutes().contains(route))
                    continue;
                List<Route> itemRoutes = routeModel.routes;
                boolean boosted = false;
                for (Route itemRoute : itemRoutes) {
                    if (itemRoute.shouldNotRoute(packageOrLocalId)) {
                        return;
                    }
                    if (itemRoute.shouldRoute(packageOrLocalId)) {
                        boosted = true;
                        break;
                    }
                }
                if (!boosted)
                    continue;
                routeModel.addRoute(route);
                DebugLog.log("addP2PRoute: " + p2pAddress);
                return;
            }
        }
    }

    /**
     * Stores the latest counters for one protocol under keys 0 to 4, overwriting earlier values;
     * protocols other than 17 and 0 are ignored.
     * logDoubleAssuranceSwitchTimesBeforeRemoveGameRoute reports and clears them.
     */
    @Keep
    public static void doubleAssuranceSwitch(int protocol, int all, int voicePort, int videoPort, int otherPort, int time) {
        if (protocol == 17) {
            udpDoubleAssuranceSwitch.put(0, all);
            udpDoubleAssuranceSwitch.put(1, voicePort);
            udpDoubleAssuranceSwitch.put(2, videoPort);
            udpDoubleAssuranceSwitch.put(3, otherPort);
            udpDoubleAssuranceSwitch.put(4, time);
        } else if (protocol == 0) {
            tcpipDoubleAssuranceSwitch.put(0, all);
            tcpipDoubleAssuranceSwitch.put(1, voicePort);
            tcpipDoubleAssuranceSwitch.put(2, videoPort);
            tcpipDoubleAssuranceSwitch.put(3, otherPort);
            tcpipDoubleAssuranceSwitch.put(4, time);
        }
    }

    /**
     * Adds a host route for a resolved address that a domain rule covers, and records the
     * domain/IP pair in sDomains. Addresses that cannot be parsed are logged and skipped.
     */
    public static void dnsResolved(String name, String addr) {
        InetAddress inetAddress = null;
        try {
            inetAddress = CommonUtils.normalizeAddress(InetAddress.getByName(addr));
        } catch (Exception e) {
            DebugLog.log("convert address failed: " + addr);
            e.printStackTrace();
            return;
        }

        // One Route object is reused. Each branch below sets isVpn and returns right after adding
        // it, so at most one route is added per call.
        Route route = new Route(inetAddress.getHostAddress(), "255.255.255.255", false);
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            List<RouteModel> routeModels = proxyModel.getRouteModels();

            for (RouteModel routeModel : routeModels) {
                boolean match = false;

                // The blacklist check depends only on the name, so a blacklisted name matches on
                // the first route model and gets a direct route there alone.
                for (String domain : sDomainBlackList) {
                    if (domain.equals(name)) {
                        match = true;
                        break;
                    }
                }

                if (match) {
                    route.isVpn = false;
                    if (!routeModel.getRoutes().contains(route)) {
                        DebugLog.log(name + " dynamically add route: " + route);
                        routeModel.addRoute(route);
                    } else
                        DebugLog.log(name + " skip dynamically add due to existed " + route);

                    synchronized (sDomains) {
                        DomainIpPair domainIpPair = new DomainIpPair(addr, name, false, true, false);
                        if (!sDomains.contains(domainIpPair))
                            sDomains.add(domainIpPair);
                    }
                    return;
                }
                // Direct domain rules apply only to uidBoost route models and only to non-IPv6
                // addresses, and they are checked before the same model's accelerated rules.
                List<RouteDomain> domainColor = new ArrayList<>();
                if (routeModel.uidBoost) {
                    domainColor.addAll(routeModel.routeDomains);
                }

                for (RouteDomain item : domainColor) {
                    if (!(inetAddress instanceof Inet6Address)
                            && !item.accTraffic
                            && item.match(name)) {
                        route.isVpn = false;
                        if (!routeModel.getRoutes().contains(route)) {
                            DebugLog.log(name + " dynamically add route: " + route);
                            routeModel.addRoute(route);
                        } else
                            DebugLog.log(name + " skip dynamically add due to existed " + route);

                        synchronized (sDomains) {
                            DomainIpPair domainIpPair = new DomainIpPair(addr, name, false, false, false);
                            if (!sDomains.contains(domainIpPair))
                                sDomains.add(domainIpPair);
                        }
                        return;
                    }
                }

                // accTraffic rules apply to every route model and add the address with isVpn true.
                for (RouteDomain item : routeModel.routeDomains) {
                    if (!(inetAddress instanceof Inet6Address)
                            && item.accTraffic
                            && item.match(name)) {
                        route.isVpn = true;
                        if (!routeModel.getRoutes().contains(route)) {
                            DebugLog.log(name + " dynamically add route: " + route);
                            routeModel.addRoute(route);
                        } else
                            DebugLog.log(name + " skip dynamically add due to existed " + route);

                        synchronized (sDomains) {
                            DomainIpPair domainIpPair = new DomainIpPair(addr, name, false, false, true);
                            if (!sDomains.contains(domainIpPair))
                                sDomains.add(domainIpPair);
                        }
                        return;
                    }
                }
            }
        }

        // Reached when no route model had a matching rule, including IPv6 answers for rule domains
        // that are not blacklisted. The pair is still recorded for the collector's domain lookup.
        synchronized (sDomains) {
            DomainIpPair domainIpPair = new DomainIpPair(addr, name, false, false, false);
            if (!sDomains.contains(domainIpPair))
                sDomains.add(domainIpPair);
        }
    }

    /**
     * Adds a direct host route for every given DNS address to each active route model that lacks
     * it.
     */
    public static void makeSystemDnsDirect(ArrayList<InetAddress> dnsAddress) {
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                for (InetAddress address : dnsAddress) {
                    Route route = new Route(address.getHostAddress(), "255.255.255.255", false);
                    if (!routeModel.getRoutes().contains(route)) {
                        DebugLog.log("make system dns direct: " + route);
                        routeModel.addRoute(route);
                    }
                }
            }
        }
    }

    /**
     * Keeps the caller's list itself, so dnsResolved and getDnsServerBaseOnDomain see later
     * changes to it.
     */
    public static void setDomainBlackList(ArrayList<String> list) {
        sDomainBlackList = list;
    }

    /**
     * Logs and returns false when no listener is set; otherwise returns the listener's protect
     * result. The Socket and DatagramSocket overloads behave the same way.
     */
    @Keep
    public static boolean protect(int fd) {
        if (sListener == null) {
            DebugLog.log("protect failed, listener is null.");
            return false;
        } else {
            return ((UUVpnService.Listener) sListener).protect(fd);
        }
    }

    public static boolean protect(Socket socket) {
        if (sListener == null) {
            DebugLog.log("protect failed, listener is null.");
            return false;
        } else {
            return ((UUVpnService.Listener) sListener).protect(socket);
        }
    }

    public static boolean protect(DatagramSocket socket) {
        if (sListener == null) {
            DebugLog.log("protect failed, listener is null.");
            return false;
        } else {
            return ((UUVpnService.Listener) sListener).protect(socket);
        }
    }


    @Keep
    public static String getSystemDnsServer(String helpServer) {
        int i = helpServer.equals("223.5.5.5") ? 2 : 1;
        String key = null;
        boolean found = false;
        Context context = AppUtils.getContext();
        if (!DensityUtils.hidesDnsProperties()) {
            key = getDNS("net.dns" + i);
            if (!CommonUtils.isUnusableDns(key)) {
                found = true;
            } else {
                for (int j = 1; j < 5; j++) {
                    key = getDNS("net.dns" + j);
                    if (!CommonUtils.isUnusableDns(key)) {
                        found = true;
                        break;
                    }
                }
            }
        }

        // Second source: CommonUtils.getDnsServers. The preferred slot is used if present and
        // IPv4, else the first IPv4 server. A failure or an empty result leads to returning
        // helpServer.
        if (!found) {
            key = null;
            try {
                final ArrayList<InetAddress> dnses = CommonUtils.getDnsServers(context);
                int index = i - 1;

                if (dnses.size() >= i && !(dnses.get(index) instanceof Inet6Address)) {
                    key = dnses.get(index).toString();
                    if (key.startsWith("/"))
                        key = key.substring(1);
                } else {
                    for (InetAddress dnse : dnses) {
                        if (!(dnse instanceof Inet6Address)) {
                            key = dnse.toString();
                            if (key.startsWith("/"))
                                key = key.substring(1);
                            break;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                CommonUtils.reportException(e);
                key = null;
            }
        }
        if (TextUtils.isEmpty(key)) {
            return helpServer;
        } else {
            return key;
        }

    }

    /**
     * Restores links from the JSON written by saveCache, re-adding each (acc, route model) pair
     * through addGameRoute with bootSrc 2. Failures are reported and the remaining items continue.
     * addGameRoute calls saveCache, which re-enters this monitor; Java monitors are reentrant, so
     * this does not block.
     */
    public static void initFromCache() {
        synchronized (ProxyManage.class) {
            DebugLogger2.Holder.instance.info("BOOST", "恢复加速配置缓存");
            SharedPreferences sp = AppState.getPreferences();
            List<ProxyCacheItem> cache = null;
            {
                String json = sp.getString("proxymange_cache", null);
                if (json != null) {
                    DebugInfoSerializer gson = new DebugInfoSerializer();
                    cache = gson.fromJson(json, new CacheTypeToken().getType());
                }
            }
            if (cache != null) {
                for (ProxyCacheItem item : cache) {
                    if (!ProxyManage.addGameRoute(item.acc, item.routeModel, 2)) {
                        DebugLog.log("addGameRoute error");
                        DebugLogger2.Holder.instance.error("BOOST", "恢复加速配置后，添加路由失败");
                        Exception e = new Exception("ProxyManage: initFromCache addGameRoute failed");
                        e.printStackTrace();
                        CommonUtils.reportException(e);
                    }
                }
            }
        }

    }

    /**
     * Stores one ProxyCacheItem per route model, so a link carrying two games is written as two
     * items with the same acc. On restore, addGameRoute's acc equality check merges them back onto
     * one link. An empty set removes the key asynchronously with apply, and a non-empty one is
     * written with commit. A concurrent change during serialization only counts as a failed save.
     */
    public static void saveCache() {
        synchronized (ProxyManage.class) {
            List<ProxyCacheItem> cache = new ArrayList<>();
            for (ProxyModel proxyModel : getBoostProxyListCopy()) {
                for (RouteModel routeModel : proxyModel.getRouteModels()) {
                    ProxyCacheItem item = new ProxyCacheItem();
                    item.acc = proxyModel.acc;
                    item.routeModel = routeModel;
                    cache.add(item);
                }
            }

            boolean ok = true;
            if (cache.size() > 0) {
                SharedPreferences sp = AppState.preferences;
                try {
                    String json = new DebugInfoSerializer().toJson(cache);
                    ok = AppState.getPreferences().edit().putString("proxymange_cache", json).commit();
                } catch (ConcurrentModificationException e) {
                    e.printStackTrace();
                    ok = false;
                }
            } else {
                AppState.getPreferences().edit().remove("proxymange_cache").apply();
            }
            if (!ok) {
                DebugLogger2.Holder.instance.error("BOOST", "保存加速配置缓存失败");
            }
        }
    }

    /**
     * Counterpart of checkProxy for the other callback path: it queues or enlarges a record, then
     * returns 0 once sVendingHaveTurnForeground is set and 1 otherwise. New records get an empty
     * first string and port 0, with the upload flag taken from protocol == 0.
     */
    @Keep
    public static int getProxyWriteFd(String srcAddr, int srcPort, String dstAddr, int dstPort, int uid, int version, int len, int protocol) {
        try {
            IpPacket packet = getIPPacket(srcAddr, srcPort, dstAddr, dstPort, uid, version, protocol);
            if (packet == null) {
                packetQueue.put(new IpPacket("", 0, srcAddr, srcPort, dstAddr, dstPort, uid, version, len, protocol == 0));
            } else {
                packet.size += len;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            CommonUtils.reportException(e);
        }
        return sVendingHaveTurnForeground ? 0 : 1;
    }

    /**
     * True when port equals some link's acc port and ip equals that acc's ip or one of its
     * operatorIps values.
     */
    @Keep
    public static boolean isProxyAddr(String ip, int port) {
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            boolean match = false;
            if (proxyModel.acc.port == port) {
                if (proxyModel.acc.ip.equals(ip)) {
                    match = true;
                } else {
                    for (OperatorIp operatorIp : proxyModel.acc.operatorIps) {
                        if (operatorIp.value.equals(ip)) {
                            match = true;
                        }
                    }
                }
            }
            if (match) {
                return true;
            }
        }
        return false;
    }

    /**
     * Parses a raw DNS response and passes each address answer to dnsResolved. Null input,
     * non-responses and parse failures are ignored.
     */
    @Keep
    public static void nettyDecodeDnsResponse(byte[] raw) {
        if (raw != null) {
            k.a.c.a.e.i_2 response = null;
            try {
                // DNS header: id and flags, followed by the four section counts
                k.a.a.h_2 buffer = f0.c(raw);
                int id = buffer.readUnsignedShort();
                int flags = buffer.readUnsignedShort();
                // The flag word follows the standard DNS header layout: bit 15 marks a response,
                // bits 11 to 14 hold the opcode and bits 0 to 3 the response code. Bits 8, 10, 9
                // and 7 (recursion desired, authoritative, truncated, recursion available) go to
                // j_3, p, q and r, and bits 4 to 6 to C. For example, 0x8180 has bits 15, 8 and 7
                // set, so it is a response with j_3 and r true and opcode and code 0.
                if (flags >> 15 != 0) {
                    response = new k.a.c.a.e.i_2(id, k_2.a((byte) (flags >> 11 & 0xf)),
                            k.a.c.a.e.w.a((byte) (flags & 0xf)));
                    response.j_3 = (flags >> 8 & 1) == 1;
                    response.p = (flags >> 10 & 1) == 1;
                    response.q = (flags >> 9 & 1) == 1;
                    response.r = (flags >> 7 & 1) == 1;
                    response.C(flags >> 4 & 7);
                    // The four counts are read in header order, and the decode calls then consume
                    // that many entries per section in the same order. If decoding throws after
                    // the message was built, the message is released before being dropped.
                    int questionCount = buffer.readUnsignedShort();
                    int answerCount = buffer.readUnsignedShort();
                    int authorityCount = buffer.readUnsignedShort();
                    int additionalCount = buffer.readUnsignedShort();
                    CommonUtils.decodeQuestions(response, buffer, questionCount);
                    CommonUtils.decodeRecords(response, k.a.c.a.e.x.ANSWER, buffer, answerCount);
                    CommonUtils.decodeRecords(response, k.a.c.a.e.x.AUTHORITY, buffer, authorityCount);
                    CommonUtils.decodeRecords(response, k.a.c.a.e.x.ADDITIONAL, buffer, additionalCount);
                } else {
                    response = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (response != null) {
                    response.release();
                }
                response = null;
            }

            if (response != null) {
                r query = response.h(k.a.c.a.e.x.QUESTION);
                // Handled only when field i equals k_2.a_4 and a question exists. The question
                // name loses its trailing root dot before use, so "host.example." becomes
                // "host.example".
                if (response.i == k_2.a_4 && query != null) {
                    String domain = query.c();
                    if (domain != null && domain.endsWith(".")) {
                        domain = domain.substring(0, domain.length() - 1);
                    }

                    for (int i = 0; i < response.s(k.a.c.a.e.x.ANSWER); i++) {
                        r answer = response.w(k.a.c.a.e.x.ANSWER, i);
                        if (answer instanceof k.a.c.a.e.f) {
                            k.a.c.a.e.f answerA = (k.a.c.a.e.f) answer;
                            byte[] addr = null;
                            // Record data of exactly 4 bytes for type u.a_4, or exactly 16 bytes
                            // for u.l, is copied out and turned into address text by
                            // InetAddress.getByAddress.
                            if (answerA.b == k.a.c.a.e.u.a_4 && answerA.f.readableBytes() == 4) {
                                addr = new byte[4];
                                answerA.f.getBytes(answerA.f.readerIndex(), addr);
                            }
                            else if (answerA.b == k.a.c.a.e.u.l && answerA.f.readableBytes() == 16) {
                                addr = new byte[16];
                                answerA.f.getBytes(answerA.f.readerIndex(), addr);
                            }
                            if (addr != null) {
                                try {
                                    ProxyManage.dnsResolved(domain, InetAddress.getByAddress(addr).getHostAddress());
                                } catch (UnknownHostException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
                // Every path that built a message releases it here.
                response.release();
            }
        }
    }

    /**
     * Decides, per new connection, whether traffic to ip is accelerated. It returns a serialized
     * ProxyInfo naming the link to use, or one carrying only sensitiveTraffic true when the
     * matched app must be blocked, or null for direct traffic. Every return goes through
     * calcGetProxyInfoCallTimeoutCnt.
     */
    @Keep
    public static byte[] getProxyInfo(int version, int protocol, int duration, String appPackage, int uid, String ip, int outLimit) {
        long beginTime = SystemClock.elapsedRealtime();

        if (!accAllowed(protocol, uid, ip)) {
            calcGetProxyInfoCallTimeoutCnt(beginTime);
            return null;
        }
        AppInfo vendingAppInfo = sVendingAppInfo;
        boolean valid = (vendingAppInfo != null);
        boolean sensitive = false;
        // Runs on every call, so the cache learns the connection even when sVendingAppInfo is
        // unset.
        UidCacheEntry uidCacheEntryItem = addUidCacheEntryIfNeeded(
                appPackage, uid, ip, outLimit, version, protocol, duration);
        // Per-app checks run only when a bgBoost game made sVendingAppInfo available. Without a
        // cache entry the call returns null unless ip is a route-domain DNS server. An entry whose
        // uid is sVendingAppInfo's uid is either blocked outright or marked sensitive.
        if (valid) {
            if (uidCacheEntryItem == null) {
                if (isRouteDomainDnsServer(ip)) {
                    sensitive = false;
                } else {
                    calcGetProxyInfoCallTimeoutCnt(beginTime);
                    return null;
                }
            } else if (uidCacheEntryItem.uid == vendingAppInfo.info.applicationInfo.uid) {
                if (shouldBlockApplication(vendingAppInfo, uidCacheEntryItem)) {
                    Divider.ProxyInfo.Builder builder = newProxyInfoBuilder();
                    builder.setSensitiveTraffic(true);
                    calcGetProxyInfoCallTimeoutCnt(beginTime);
                    return builder.build().toByteArray();
                }
                sensitive = true;
            }
        }
        // Holds uidBoost route models that did not match by address, in the order found;
        // LinkedHashMap keeps that order for processBoost.
        Map<RouteModel, ProxyModel> linkSet = new LinkedHashMap<>();
        try {
            for (ProxyModel proxyModel : getBoostProxyListCopy()) {
                // A link's own acceleration IP ends the search with null, unless a route model of
                // an earlier link already matched.
                if (proxyModel.mainLink.acc.ip.equals(ip)) {
                    calcGetProxyInfoCallTimeoutCnt(beginTime);
                    return null;
                }
                List<RouteModel> routeModels = proxyModel.getRouteModels();
                for (RouteModel routeModel : routeModels) {
                    List<Route> items = routeModel.getRoutes();
                    // 判断出口IP网段是否在直连黑名单中
                    for (Route route : items) {
                        try {
                            // An exclusion match in any route model reached so far ends the search
                            // with null, even if a later model would include ip.
                            if (route.shouldNotRoute(ip)) {
                                calcGetProxyInfoCallTimeoutCnt(beginTime);
                                return null;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            CommonUtils.reportException(e);
                        }
                    }
                    // Inclusion checks run per route model after its exclusions, so an earlier
                    // model's inclusion wins over a later model's exclusion. A
                    // NullPointerException from one route is reported and the next route tried.
                    for (Route route : routeModel.getRoutes()) {
                        try {
                            if (route.shouldRoute(ip)) {
                                byte[] bytes = returnProxyInfo(protocol, ip, outLimit,
                                        sensitive, proxyModel, routeModel);
                                calcGetProxyInfoCallTimeoutCnt(beginTime);
                                return bytes;
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                            CommonUtils.reportException(e);
                        }
                    }

                    // These checks run only when this model's routes don't cover ip: the
                    // configured server IP and any IP from the domain/IP maps then end the search
                    // with null.
                    if (ServerConfig.getServerIp().equals(ip)) {
                        calcGetProxyInfoCallTimeoutCnt(beginTime);
                        return null;
                    }
                    boolean ipMaped = false;
                    for (DomainIPMap item : AppState.getDomainIpMaps()) {
                        if (item.ip.equals(ip)) {
                            ipMaped = true;
                            break;
                        }
                    }
                    if (ipMaped) {
                        calcGetProxyInfoCallTimeoutCnt(beginTime);
                        return null;
                    }
                    if (routeModel.uidBoost && !linkSet.containsKey(routeModel))
                        linkSet.put(routeModel, proxyModel);
                }
            }
        } catch (ConcurrentModificationException e) {
            // A concurrent change stops the scan, and whatever linkSet holds so far still goes to
            // processBoost.
            e.printStackTrace();
            CommonUtils.reportException(e);
        }

        byte[] bytes = processBoost(linkSet, uidCacheEntryItem, protocol, ip, outLimit);
        calcGetProxyInfoCallTimeoutCnt(beginTime);
        return bytes;
    }


    /**
     * Second chance that matches by app rather than address. The cache entry's localId is filled
     * from sUidGidMaps by uid on first use and kept on the entry, then picks the first uidBoost
     * route model with that localId. sensitiveTraffic is passed as false on this path. Returns
     * null when linkSet is empty, the entry is null, or no localId is known.
     */
    private static byte[] processBoost(Map<RouteModel, ProxyModel> linkSet,
                                       UidCacheEntry uidCacheEntryItem, int protocol, String ip, int outLimit) {
        if (!linkSet.isEmpty() && uidCacheEntryItem != null) {
            if (TextUtils.isEmpty(uidCacheEntryItem.localId)) {
                int uid = uidCacheEntryItem.uid;
                uidCacheEntryItem.localId = sUidGidMaps.get(uid);
            }
            String matchedLocalId = uidCacheEntryItem.localId;
            if (TextUtils.isEmpty(matchedLocalId))
                return null;

            for (RouteModel routeModel : linkSet.keySet()) {
                if (routeModel.localId.equals(matchedLocalId) && routeModel.uidBoost) {
                    ProxyModel proxyModel = linkSet.get(routeModel);
                    if (proxyModel != null)
                        return returnProxyInfo(protocol, ip, outLimit,
                                false, proxyModel, routeModel);
                }
            }
        }
        return null;
    }

    /**
     * Decides whether sVendingAppInfo's traffic is blocked. The public active flag blocks first,
     * then the sticky foreground flag. Last, UsageStatsUtils.isForegroundSwitched is asked with
     * the localIds of bgBoost route models; a true answer also sets the sticky flag, so later
     * calls block without asking again.
     */
    private static boolean shouldBlockApplication(AppInfo appInfo, UidCacheEntry uidCacheEntryItem) {
        List<String> boostLocalIds = new ArrayList<>();
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel item : proxyModel.getRouteModels()) {
                if (item.bgBoost)
                    boostLocalIds.add(item.localId);
            }
        }

        if (sGooglePlayActive) {
            DebugLog.log("block application due to active:" + appInfo.packageName + " " + appInfo.info.applicationInfo.uid);
            return true;
        }

        if (sVendingHaveTurnForeground) {
            DebugLog.log("block application due to foreground:" + appInfo.packageName + " " + appInfo.info.applicationInfo.uid);
            return true;
        }

        if (UsageStatsUtils.isForegroundSwitched(appInfo.packageName, boostLocalIds)) {
            DebugLog.log("block application :" + appInfo.packageName + " " + appInfo.info.applicationInfo.uid);
            DebugLogger2.Holder.instance.warn("BOOST", "检测到前台切换");
            sVendingHaveTurnForeground = true;
            return true;
        }

        DebugLog.log("allow application :" + uidCacheEntryItem.appName + " " + uidCacheEntryItem.uid);
        return false;
    }

    /**
     * Returns the cache entry for a connection, creating one when none is found and the last
     * argument is positive. That argument is also the key for the sUidGidMaps lookup. Entries for
     * which matches returns true are removed before the new one is added, all under the helper's
     * monitor.
     */
    private static UidCacheEntry addUidCacheEntryIfNeeded(String appPackage,
                                               int uid,
                                               String dstIp,
                                               int dstPort,
                                               int srcPort,
                                               int version,
                                               int protocol) {
        UidCacheEntry uidCacheEntry = sUidCacheEntryHelper.find(appPackage, uid, dstIp, dstPort, srcPort, version);
        if (uidCacheEntry == null && protocol > 0) {
            String localId = sUidGidMaps.get(protocol);
            synchronized (sUidCacheEntryHelper) {
                for (Iterator<UidCacheEntry> iterator = sUidCacheEntryHelper.entries.iterator();
                     iterator.hasNext();) {
                    if (iterator.next().matches(appPackage, uid, dstIp, dstPort, srcPort, version))
                        iterator.remove();
                }
                uidCacheEntry = new UidCacheEntry(appPackage, uid, dstIp, dstPort, srcPort,
                        version, protocol, localId);
                sUidCacheEntryHelper.entries.add(uidCacheEntry);
            }
        }
        return uidCacheEntry;
    }

    /**
     * Reports the dual-channel switch counters before a game's routes are removed. It reports only
     * when no other boosted route model uses dualChannel and both the game and its link have
     * dualChannel. The tcpip counters also need tcpipOverUdp on both. Each reported array is
     * cleared, so counting starts again at 0.
     */
    private static void logDoubleAssuranceSwitchTimesBeforeRemoveGameRoute(Game game) {
        boolean hasOtherDoubleAssuranceGames = false;
        loop:
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                if (!routeModel.localId.equals(game.localId) && routeModel.dualChannel) {
                    hasOtherDoubleAssuranceGames = true;
                    break loop;
                }
            }
        }
        if (!hasOtherDoubleAssuranceGames) {
            ProxyModel proxyModel = getProxyModel(game.localId);
            if (game.dualChannel && proxyModel != null && proxyModel.dualChannel) {
                DoubleAssuranceTunnelSwitchLog log = new DoubleAssuranceTunnelSwitchLog(game.gid,
                        udpDoubleAssuranceSwitch.get(0),
                        udpDoubleAssuranceSwitch.get(1),
                        udpDoubleAssuranceSwitch.get(2),
                        udpDoubleAssuranceSwitch.get(3),
                        udpDoubleAssuranceSwitch.get(4));
                BoostLogger.SwipeSettingsHolder.instance.report(log);
                udpDoubleAssuranceSwitch.clear();
                if (game.tcpipOverUdp && proxyModel.tcpipOverUdp) {
                    TcpipDoubleAssuranceTunnelSwitchLog tcpipLog =
                            new TcpipDoubleAssuranceTunnelSwitchLog(game.gid,
                                    tcpipDoubleAssuranceSwitch.get(0),
                                    tcpipDoubleAssuranceSwitch.get(1),
                                    tcpipDoubleAssuranceSwitch.get(2),
                                    tcpipDoubleAssuranceSwitch.get(3),
                                    tcpipDoubleAssuranceSwitch.get(4));
                    BoostLogger.SwipeSettingsHolder.instance.report(tcpipLog);
                    tcpipDoubleAssuranceSwitch.clear();
                }
            }
        }
    }

    /**
     * For virtual games with uZoneLocalize and a known game path, removes the preference "tr_"
     * plus the MD5 of that path. The path is fetched twice, and the null check guards the second
     * result.
     */
    static private void resetTranslationState(Game game) {
        if (game.isVirtualGame()) {
            if (game.uZoneLocalize() && VirtualApiUtilsKt.getVirtualManager().getGamePath(game) != null) {
                String path = VirtualApiUtilsKt.getVirtualManager().getGamePath(game);
                if (path == null) {
                    return;
                }
                AppState.getPreferences()
                        .edit()
                        .remove("tr_" + MD5Utils.md5(path))
                        .apply();
            }
        }
    }

    /**
     * Builds the ProxyInfo for an accelerated connection, after recording ip in sProxyIPs and
     * marking the proxy as running.
     */
    private static byte[] returnProxyInfo(int protocol, String ip, int port,
                              boolean sensitiveTraffic, ProxyModel proxyModel, RouteModel routeModel) {
        Acc acc = proxyModel.acc;
        if (!sProxyIPs.contains(ip)) sProxyIPs.add(ip);
        checkProxyRunning(acc, true);
        // Dual channel needs the flag on both the route model and its link and the app setting
        // enabled or forced. It is also withheld for UDP (17) to port 53, so DNS queries stay
        // single channel.
        boolean dualChannel = routeModel.dualChannel && proxyModel.dualChannel;
        boolean dualChannelOn = AppState.isDualChannelEnabled() || AppState.isDualChannelForced();
        boolean doubleSwitch = dualChannel &&
                dualChannelOn &&
                !(protocol == 17 && port == 53);
        List<Host> hosts = HostConfig.hosts;

        boolean inTcpipPortRange = false;
        // The range applies only when tcpipPortRange has exactly two entries, read as inclusive
        // [min, max]: with [10000, 20000], port 15000 is in range and 9999 is not. tcpipOverUdp
        // also needs both flags and protocol 6 or 0.
        if (routeModel.tcpipPortRange.size() == 2) {
            int minPort = routeModel.tcpipPortRange.get(0);
            int maxPort = routeModel.tcpipPortRange.get(1);
            inTcpipPortRange = port >= minPort && port <= maxPort;
        }
        boolean tcpipOverUdp = routeModel.tcpipOverUdp &&
                proxyModel.tcpipOverUdp &&
                inTcpipPortRange &&
                (6 == protocol || protocol == 0);

        // Starts from the all-empty builder so every field has a value. The mobile IP depends on
        // the current network type, the encrypt key is empty unless the link is encrypted, and
        // AesGcmPwd carries the mainLink's "ip:port".
        Divider.ProxyInfo.Builder builder = newProxyInfoBuilder();
        builder.setAccIp(acc.ip);
        builder.setAccPort(acc.port);
        builder.setMobileAccIp(acc.getAccIp(CommonUtils.getNetworkType()));
        builder.setUsername(sProxyUserName);
        builder.setPassword(String.valueOf(proxyModel.password));
        builder.setEncryptKey(proxyModel.encrypted ? String.valueOf(proxyModel.encryptKey) : "");
        builder.setDualChannel(doubleSwitch);
        builder.setTcpIpOverUdp(tcpipOverUdp);
        builder.setSensitiveTraffic(sensitiveTraffic);
        builder.setAesGcmPwd(proxyModel.mainLink.acc.ip + ":" + proxyModel.mainLink.acc.port);
        return builder.build().toByteArray();
    }

    /**
     * Sets every field to an empty string, 0 or false, so a message built from it, such as the
     * blocked reply in getProxyInfo, carries only what the caller sets afterward.
     */
    private static Divider.ProxyInfo.Builder newProxyInfoBuilder() {
        Divider.ProxyInfo.Builder builder = Divider.ProxyInfo.newBuilder();
        builder.setAccIp("");
        builder.setAccPort(0);
        builder.setMobileAccIp("");
        builder.setUsername("");
        builder.setPassword("");
        builder.setEncryptKey("");
        builder.setDualChannel(false);
        builder.setTcpIpOverUdp(false);
        builder.setSensitiveTraffic(false);
        builder.setAesGcmPwd("");
        return builder;
    }

    /**
     * Shallow snapshot: adds and removes on sBoostProxyList after the copy don't affect a loop
     * over it, but the ProxyModels and their route model lists are shared.
     */
    public static List<ProxyModel> getBoostProxyListCopy() {
        return new ArrayList<>(sBoostProxyList);
    }

    /**
     * First link carrying a route model with this localId, or null.
     */
    public static ProxyModel getProxyModel(String localId) {
        for (ProxyModel item : getBoostProxyListCopy()) {
            for (RouteModel routeModel : item.getRouteModels()) {
                if (routeModel.localId.equals(localId)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Returns {key, port} for an SNI server at server on a host without accTunnel. portMap is
     * keyed by the port's text: with {"443": 8443}, target 443 maps to 8443 and 80 stays 80.
     * Returns null for local addresses, for a link's own acceleration IP reached before a match,
     * for no match, or when no proxy user name is available.
     */
    @Keep
    public static int[] getSniInfo(String server, int targetPort) {
        if (sProxyUserName == null) {
            sProxyUserName = AppState.getProxyUserName();
            if (sProxyUserName == null) {
                DebugLog.log("启动异常，请重启app");
                return null;
            }
        }
        if (IpUtils.isLocalAddress(server)) {
            return null;
        }
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            if (proxyModel.mainLink.acc.ip.equals(server)) {
                return null;
            }
            List<RouteModel> routeModels = proxyModel.getRouteModels();
            for (RouteModel routeModel : routeModels) {
                for (Host host : routeModel.hosts) {
                    if (host.accTunnel) {
                        continue;
                    }

                    for (SNIServer sni : host.sniServers) {
                        if (sni.ip.equals(server)) {
                            Integer mapPort = sni.portMap.get(String.valueOf(targetPort));
                            if (mapPort == null)
                                mapPort = targetPort;
                            DebugLog.log(String.format(Locale.getDefault(),"SNI ip=%s, key=%d, map port from %d to %d", server, sni.key, targetPort, mapPort));
                            return new int[]{sni.key, mapPort};
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Returns the DNS server to use for domain, or "" for the default, and blacklisted names get
     * "". The two passes give any matching rule without accDNS, in any route model, priority over
     * an accDNS rule elsewhere. Otherwise the first accDNS match's dnsServer is returned.
     */
    @Keep
    public static String getDnsServerBaseOnDomain(String domain) {
        for (String d : sDomainBlackList) {
            if (d.equals(domain)) {
                return "";
            }
        }

        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                for (RouteDomain routeDomain : routeModel.routeDomains) {
                    if (routeDomain.match(domain) && !routeDomain.accDNS)
                        return "";
                }
            }
        }

        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                for (RouteDomain routeDomain : routeModel.routeDomains) {
                    if (routeDomain.match(domain) && routeDomain.accDNS)
                        return routeDomain.dnsServer;
                }
            }
        }

        return "";
    }

    /**
     * Collects, without duplicates, the gids from Game.toGid for route models on links whose
     * mainLink acc ip equals ip.
     */
    public static List<String> getAcceleratedLocalIdsBaseOnAccIP(String ip) {
        List<String> localIds = new ArrayList<>();
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            if (!proxyModel.mainLink.acc.ip.equals(ip))
                continue;
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                String gid = Game.toGid(routeModel.localId);
                if (!localIds.contains(gid))
                    localIds.add(gid);
            }
        }
        return localIds;
    }

    /**
     * Rebuilds sUidGidMaps and sVendingAppInfo from the installed apps and games.
     */
    public static void updateUidMapAndBackgroundApps() {
        List<AppInfo> allApps = AppInfoManager.getInstance().getInstalledApps();
        sUidGidMaps.clear();
        sVendingAppInfo = null;
        boolean hasBGBoostGames = false;
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                // The break leaves only the inner loop; the result is the same, since the flag can
                // only turn true.
                if (routeModel.bgBoost) {
                    hasBGBoostGames = true;
                    break;
                }
            }
        }
        List<Game> gameList = AppDatabase.getInstance().gameDao().getInstalledGames();
        for (Game game : gameList) {
            // A merge game is mapped under its selected area game's localId when one is selected.
            if (game.isMergeGame()) {
                Game selected = game.getSelectedAreaGameOfMergeGame();
                if (selected != null) {
                    game = selected;
                }
            }
            for (AppInfo appInfo : allApps) {
                // Virtual games map this app's own uid and any whitelisted packages, and skip
                // package matching. Other games map each app that game.match accepts. A uid
                // matched by several games keeps the last game in list order.
                if (game.isVirtualGame()) {
                    if (appInfo.packageName.equals(AppUtils.getContext().getPackageName())) {
                        sUidGidMaps.put(appInfo.info.applicationInfo.uid, game.localId);
                    }
                    List<String> uZoneProcesses = game.getUZoneProcessBoostLocalPackagesWhitelist();
                    if (!uZoneProcesses.isEmpty() && uZoneProcesses.contains(appInfo.packageName)) {
                        sUidGidMaps.put(appInfo.info.applicationInfo.uid, game.localId);
                    }
                    continue;
                }
                if (game.match(appInfo.packageName)) {
                    sUidGidMaps.put(appInfo.info.applicationInfo.uid, game.localId);
                }
            }
        }
        if (!FeatureFlags.isEnabled()) {
            List<Host> hosts = HostConfig.hosts;
        }
        // Looked up only when a bgBoost game is boosted, which is what enables getProxyInfo's
        // per-app checks.
        if (hasBGBoostGames) {
            sVendingAppInfo = AppInfoManager.getInstance().getAppInfo("com.android.vending", true);
        }
    }

    /**
     * Answers a DNS query for domain with the SNI server IP of the first non-webviewBoost host
     * matching it, as picked by DialogUtils.pickOne. Hosts where nothing is picked are passed
     * over. The result is recorded in sDomains for the collector, and "" means no SNI answer.
     */
    public static String getSNIIP(String domain) {
        String sIP = null;
        Host h = null;
        loop:
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                for (Host host : routeModel.hosts) {
                    if (host.match(domain) && !host.webviewBoost) {
                        SNIServer sni = DialogUtils.pickOne(host.sniServers);
                        if (sni != null) {
                            sIP = sni.ip;
                            h = host;
                            DebugLog.log(String.format(Locale.getDefault(),"SNI domain=%s, ip=%s, key=%d", domain, sni.ip, sni.key));
                            break loop;
                        }
                    }
                }
            }
        }
        if (sIP != null) {
            DebugLog.log("ProxyManage DNS query " + domain + " result: " + sIP + " webviewBoost:" + h.webviewBoost);
            synchronized (sDomains) {
                DomainIpPair domainIpPair = new DomainIpPair(sIP, domain, true, false, false);
                if (!sDomains.contains(domainIpPair))
                    sDomains.add(domainIpPair);
            }
            return sIP;
        } else {
            return "";
        }
    }

    /**
     * Same preconditions as getSniInfo, then returns the first non-webviewBoost host matching
     * domain. serverAddr may be null, in which case neither the local-address check nor the acc IP
     * check rejects.
     */
    public static Host getHost(String domain, String serverAddr) {
        if (sProxyUserName == null) {
            sProxyUserName = AppState.getProxyUserName();
            if (sProxyUserName == null) {
                DebugLog.log("启动异常，请重启app");
                return null;
            }
        }
        if (domain == null) {
            return null;
        }
        if (serverAddr != null && IpUtils.isLocalAddress(serverAddr)) {
            return null;
        }
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            if (proxyModel.mainLink.acc.ip.equals(serverAddr)) {
                return null;
            }
            for (RouteModel routeModel : proxyModel.getRouteModels()) {
                for (Host host : routeModel.hosts) {
                    if (host.match(domain) && !host.webviewBoost) {
                        return host;
                    }
                }
            }
        }
        return null;
    }

    public static OnNativeListener getOnNativeListener() {
        return sListener;
    }

    public static void setOnNativeListener(OnNativeListener listener) {
        sListener = listener;
    }

    @Keep
    public static boolean isNetworkAvailable(int networkType) {
        return NetworkBinder.isAvailable(networkType);
    }

    /**
     * True when server is an SNI server of any host, accTunnel hosts included, unless the check
     * reaches a link whose acceleration IP equals server before a match.
     */
    @Keep
    public static boolean isSniIp(String server) {
        if (sProxyUserName == null) {
            sProxyUserName = AppState.getProxyUserName();
            if (sProxyUserName == null) {
                DebugLog.log("启动异常，请重启app");
                return false;
            }
        }
        for (ProxyModel proxyModel : getBoostProxyListCopy()) {
            if (proxyModel.mainLink.acc.ip.equals(server)) {
                return false;
            }
            List<RouteModel> routeModels = proxyModel.getRouteModels();
            for (RouteModel routeModel : routeModels) {
                for (Host host : routeModel.hosts) {
                    for (SNIServer sni : host.sniServers) {
                        if (sni.ip.equals(server)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Waits 300 ms on the calling thread before telling the listener the divider started; nothing
     * happens when no listener is set.
     */
    @Keep
    public static void dividerRunning() {
        DebugLog.log("dividerRunning call");
        if (ProxyManage.sListener != null) {
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
                CommonUtils.reportException(e);
            }
            DebugLog.log("dividerRunning call onDividerStart");
            ((UUVpnService.Listener) ProxyManage.sListener).onDividerStart();
        }
    }

    /**
     * Binds a native socket to one of three networks held by NetworkBinder: netType 1, 2 or 3
     * picks the first, second or third, and any other value returns false. The hidden setInt$
     * method is reached by reflection. Returns false when binding is unsupported, the network is
     * missing, or an exception occurs. A SocketException is only printed, not reported.
     */
    @Keep
    public static boolean bindNetwork(int netType, int fd) {
        FileDescriptor fileDescriptor = NetworkBinder.fileDescriptor;
        boolean bound = false;
        if (DensityUtils.supportsSocketBinding()) {
            try {
                Network network;
                if (netType == 1) {
                    network = (Network) NetworkBinder.firstNetwork;
                } else if (netType == 2) {
                    network = (Network) NetworkBinder.secondNetwork;
                } else if (netType == 3) {
                    network = (Network) NetworkBinder.thirdNetwork;
                } else {
                    return bound;
                }
                if (network != null) {
                    // Point the shared descriptor at the native fd, then bind it to the network
                    Method setInt = FileDescriptor.class.getDeclaredMethod("setInt$", int.class);
                    setInt.invoke(fileDescriptor, fd);
                    network.bindSocket(fileDescriptor);
                    bound = true;
                }
                return bound;
            } catch (Exception e) {
                e.printStackTrace();
                if (!(e instanceof SocketException)) {
                    CommonUtils.reportException(e);
                }
            }
        }
        return bound;
    }

    /**
     * Owner uid of a connection, from ConnectivityManager.getConnectionOwnerUid. Returns -1 for
     * protocol 1 (ICMP), which has no ports, or when the service is unavailable.
     */
    @Keep
    public static int getUidPlatform(int protocol, String sourceAddress,
                                int sourcePort, String destinationAddress,
                                int destinationPort) {
        if (protocol == 1) {
            // icmp
            return -1;
        }
        ConnectivityManager cm = (ConnectivityManager)AppUtils.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return -1;
        }
        return cm.getConnectionOwnerUid(protocol, new InetSocketAddress(sourceAddress, sourcePort),
                new InetSocketAddress(destinationAddress, destinationPort));
    }

    /**
     * Builds a DNS reply that points an address query at the SNI server chosen by getSNIIP.
     * Returns null when the input doesn't decode, has no question, isn't type u.a_4 or u.l, has no
     * SNI match, or encoding fails.
     */
    @Keep
    public static byte[] nettyBuildSNIDnsResponse(byte[] raw) {
        byte[] response = null;

        d dnsMessage = null;
        k.a.a.h_2 sniBuffer = null;

        // The do/while(false) lets each check break out early while still reaching the single
        // release of dnsMessage below.
        do {
            if (raw == null) {
                break;
            }

            dnsMessage = CommonUtils.decodeDnsMessage(raw);
            if (dnsMessage == null) {
                break;
            }
            r question = dnsMessage.h(k.a.c.a.e.x.QUESTION);

            if (question == null) {
                break;
            }

            String domain = question.c();
            k.a.c.a.e.u rType = question.type();

            if (domain != null && domain.endsWith(".")) {
                domain = domain.substring(0, domain.length() - 1);
            }
            DebugLog.log("DNS query: " + domain + " " + rType.X);

            if (rType == k.a.c.a.e.u.a_4 || rType == k.a.c.a.e.u.l) {
                if (domain != null) {
                    String sniIp = ProxyManage.getSNIIP(domain);
                    if (!TextUtils.isEmpty(sniIp)) {
                        // The reply reuses r() and g() from the query and clears its header flags
                        // explicitly. It then copies the question and adds one answer with the
                        // same name and type.
                        k.a.c.a.e.i_2 sniDns =
                                new k.a.c.a.e.i_2(dnsMessage.r(), dnsMessage.g(), k.a.c.a.e.w.a_4);
                        sniDns.p = false;
                        sniDns.q = false;
                        sniDns.j_3 = false;
                        sniDns.r = false;
                        sniDns.C(0);

                        try {
                            // query section.
                            r newQuestion = dnsMessage.h(k.a.c.a.e.x.QUESTION);
                            int section = k.a.c.a.e.x.QUESTION.ordinal();
                            sniDns.e(section);
                            k.a.c.a.e.a.c(section, newQuestion);
                            sniDns.o(section, newQuestion);

                            // answer section.
                            byte[] bSniIp = null;
                            // u.l queries are answered with CommonUtils.ipv6ToBytes of the chosen
                            // IP, others with InetAddress.getByName(...).getAddress().
                            if (newQuestion.type() == k.a.c.a.e.u.l) {
                                bSniIp = CommonUtils.ipv6ToBytes(sniIp);
                            } else {
                                bSniIp = InetAddress.getByName(sniIp).getAddress();
                            }
                            k.a.c.a.e.f answer = new k.a.c.a.e.f(
                                    newQuestion.c(),
                                    newQuestion.type(), 1, 600, f0.c(bSniIp));
                            sniDns.x(k.a.c.a.e.x.ANSWER, answer);

                            sniBuffer = f0.c(CommonUtils.encodeDnsResponse(sniDns));
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A zero-length buffer on failure makes the copy step below leave
                            // response null. The finally block releases sniDns in every case.
                            sniBuffer = f0.a(0);
                        } finally {
                            sniDns.release();
                        }
                    }

                }
            }

        } while(false);
        if (dnsMessage != null) {
            dnsMessage.release();
        }

        // Copies the readable bytes starting at readerIndex into a new array; an empty buffer
        // leaves response null.
        if (sniBuffer != null) {
            int len = sniBuffer.readableBytes();
            if (len > 0) {
                response = new byte[len];
                sniBuffer.getBytes(sniBuffer.readerIndex(), response);
            }
        }

        return response;
    }

    /**
     * Returns {type code W, query.a()} of the first question, both 0 when there is none. The
     * question name, without its trailing dot, is copied into domain up to domain's length. Longer
     * names are cut, and the rest of the buffer is left as it was. getBytes uses the platform
     * default charset.
     */
    @Keep
    public static int[] nettyDecodeDnsQuery(byte[] raw, byte[] domain) {
        int[] queryTypeId = new int[2];
        d response = null;

        if (raw != null) {
            response = CommonUtils.decodeDnsMessage(raw);
        }
        if (response != null) {
            r query = response.h(k.a.c.a.e.x.QUESTION);
            if (query != null) {
                queryTypeId[0] = query.type().W;
                queryTypeId[1] = query.a();
                String queryDomain = query.c();
                if (queryDomain != null && queryDomain.endsWith(".")) {
                    queryDomain = queryDomain.substring(0, queryDomain.length() - 1);
                }
                byte[] rawDomain = queryDomain.getBytes();
                if (domain != null) {
                    System.arraycopy(rawDomain, 0, domain, 0, Math.min(domain.length, rawDomain.length));
                }
            }
            response.release();
        }

        return queryTypeId;
    }

    /**
     * Delegates to AppUtils; only the encrypt call passes the extra 16. dst is forwarded unchanged
     * in both directions.
     */
    @Keep
    public static byte[] aes128GcmNoPadding(boolean encrypt, String dst, byte[] data) {
        byte[] result;

        if (encrypt) {
            result = AppUtils.aesGcmEncrypt(data, 16, dst);
        } else {
            result = AppUtils.aesGcmDecrypt(data, dst);
        }

        return result;
    }


    /**
     * Native start of the default stack, called by startDivider when sUseDivider2 is false.
     */
    public native static void startVPN(int sdk, int netConfig, int android_sdk, boolean amazonDevice, boolean blockQuic, boolean proxyEnabled);

    /**
     * Native stop paired with startVPN; closeDivider calls it under the same condition.
     */
    public native static void stopVPN();

    /**
     * Reads one of the "net.dnsN" names queried in getSystemDnsServer, which then judges the
     * result with CommonUtils.isUnusableDns.
     */
    public native static String getDNS(String name);

}
