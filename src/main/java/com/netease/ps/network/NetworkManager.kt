/*
 * Keeps one set of proxy and IP-direct state for the whole process. init starts the configured
 * HTTP proxy once. The proxy's callback records its address, sets up a DNS check whenever the app
 * comes to the foreground, and sets inited. Request code asks checkIPDirect and hostRewrite
 * whether a host should be swapped for a configured IP. After a failure it calls
 * networkExceptionAnalysis, which marks the host as polluted so later checks send it to an IP, and
 * setDnsOK clears both the polluted mark and the chosen IP.
 */
package com.netease.ps.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.netease.ps.network.http.ProxyHelper
import com.netease.ps.network.http.ProxyServer
import com.netease.ps.network.listener.OnLogListener
import com.netease.ps.network.listener.OnProxyListener
import com.netease.ps.network.listener.OnProxyStartupListener
import com.netease.ps.network.model.NetworkConfig
import com.netease.ps.network.utils.L
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.SocketTimeoutException
import java.net.URL
import java.net.UnknownHostException
import java.util.Random
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * 管理网络代理：IP直连、DNS修复
 */
object NetworkManager {

    /**
     * DNS被污染的host列表
     */
    private val sHostDnsPollutedList = ArrayList<String>()

    /**
     * Http Proxy 代理
     */
    private var sHttpProxy: ProxyServer? = null

    /**
     * Written only in the proxy success callback, so after a failed start these stay null and 0.
     */
    internal var sAddress: String? = null
    internal var sPort: Int = 0

    /**
     * Assigned in init; reading it before init throws UninitializedPropertyAccessException.
     */
    lateinit var sConfig: NetworkConfig
    var sProxy: Proxy = Proxy.NO_PROXY
    var sLogToggle = false
    /** Set once the proxy's start has finished, whether or not it came up. */
    @Volatile
    var inited: Boolean = false
        private set
    private const val TAG = "NetworkManager"

    internal var sOnLogListener: OnLogListener? = null

    /**
     * 全局初始化，仅首次调用生效，并启动Http Proxy
     */
    fun init(config: NetworkConfig, logToggle: Boolean = false, listener: OnLogListener) {
        // The guard tests sHttpProxy, so when config.proxy is null a later init call runs again,
        // and no listener is set, so inited stays false.
        if (sHttpProxy == null) {
            sHttpProxy = config.proxy
            sConfig = config
            sLogToggle = logToggle
            sOnLogListener = listener
            sHttpProxy?.let {
                it.setListener(object : OnProxyListener {
                    override fun onSuccess(address: String, port: Int) {
                        L.i(TAG, "Http Proxy启动成功")
                        // sProxy, sAddress and sPort are written before inited, so a waitForProxy
                        // caller that sees inited true also sees the proxy.
                        sProxy =
                            Proxy(Proxy.Type.HTTP, InetSocketAddress(address, port))
                        sAddress = address
                        sPort = port

                        initUrl204Trigger()// Proxy初始化成功才能触发

                        inited = true
                    }

                    override fun onFailure() {
                        L.e(TAG, "Http Proxy启动失败")
                        sProxy = Proxy.NO_PROXY
                        inited = true
                    }
                })
                it.startServer()
            }
        }
    }

    /**
     * Posted to the main looper because lifecycle observers must be added on the main thread;
     * after that, every ON_START of the process calls checkDnsAvailable with url204.
     */
    internal fun initUrl204Trigger() {
        if (sConfig.url204 != null) {
            Handler(Looper.getMainLooper()).post {
                ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_START) {
                        sConfig.url204?.let {
                            ProxyHelper.checkDnsAvailable(it)
                        }
                    }
                })
            }
        }
    }

    /**
     * 检测当前HOST是否需要IP直连
     */
    @Synchronized
    fun checkIPDirect(host: String): Boolean {
        // 如果当前已经启动了IP直连，则直接返回
        return if (NetworkConfig.sCurrentDomainIPMap.containsKey(host)) {
            // An entry here means hostRewrite already picked an IP for this host, so the host
            // stays direct until setDnsOK removes it.
            true
        } else {
            // 需要IP直连的HOST
            sConfig.domainIPMap.containsKey(host) && (sHostDnsPollutedList.contains(host) || sConfig.forceIPDirect)
        }
    }

    /**
     * 网络异常时，检测该请求是否为配置IP直连的地址，需要重试
     */
    fun checkNetworkNeedRetry(urlString: String): Boolean = URL(urlString).host.let { host ->
        return !checkIPDirect(host) && sConfig.domainIPMap.containsKey(host)
    }

    /**
     * 请求重写逻辑，将host随机替换为配置的IP
     *
     * @return 返回替换后的IP，找不到时返回原host
     */
    @Synchronized
    fun hostRewrite(hostName: String): String {
        // 如果当前已经启动了IP直连，则直接返回
        return if (NetworkConfig.sCurrentDomainIPMap.containsKey(hostName)) {
            L.i(TAG, "IP直连已经启动，直接返回: $hostName(${NetworkConfig.sCurrentDomainIPMap[hostName]})")
            // The same IP is reused for every later request to this host.
            NetworkConfig.sCurrentDomainIPMap[hostName] ?: hostName
        } else {
            // 获取需要IP直连的HOST
            if (sConfig.domainIPMap.containsKey(hostName)) {
                val ipList = sConfig.domainIPMap[hostName]
                if (!ipList.isNullOrEmpty()) {
                    // 随机一个ip地址
                    val ipAddress = ipList[Random().nextInt(ipList.size)]
                    // Caching the pick makes later calls take the first branch; with three IPs,
                    // nextInt(3) picks index 0, 1 or 2 once.
                    NetworkConfig.sCurrentDomainIPMap[hostName] = ipAddress
                    L.e(TAG, "开始启用IP直连: $hostName($ipAddress)")
                    ipAddress
                } else {
                    // No map entry is stored here, so the next call tries the lookup again and
                    // still returns the host name.
                    L.e(TAG, "需要IP直连，但找不到对应的域名IP: $hostName")
                    hostName
                }
            } else {
                L.e(TAG, "需要IP直连，但找不到对应的域名IP: $hostName")
                hostName
            }
        }
    }


    /**
     * 检测当前网络是否可用
     * 需要 <uses-permission android:name="android.permission.ACCESS_NETWORK_STATE" />
     */
    @SuppressLint("MissingPermission")
    fun isNetworkAvailable(): Boolean {
        return try {
            val connectivityManager =
                sConfig.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.let {
                // CONNECTING counts as available, so analysis can run while a link is still coming
                // up.
                it.state == NetworkInfo.State.CONNECTED || it.state == NetworkInfo.State.CONNECTING
            } ?: false
        } catch (e: SecurityException) {
            L.e(TAG, "当前没有监控网络状态的权限，默认返回网络有效")
            // Returning true lets networkExceptionAnalysis go on classifying errors when the state
            // can't be read.
            true
        }
    }

    /**
     * 网络异常分析，如果判断DNS污染或者经过IP直连访问仍无法访问，标记该HOST
     *
     * @return 返回异常中是否触发了域名污染/无法访问，需要IP直连重试
     */
    fun networkExceptionAnalysis(urlString: String, e: Throwable): Boolean {
        // A false result means the caller should not retry by IP; a host is marked only when the
        // network looks available.
        L.e(TAG, "请求异常:$urlString")
        // 网络可用时才检测，否则无效
        if (isNetworkAvailable()) {
            // 证书校验失败或域名无法解析，标记为DNS污染
            if (e is SSLPeerUnverifiedException || e is SSLHandshakeException || e is UnknownHostException) {
                setHostDnsPolluted(URL(urlString).host)
                return true
            } else if (e is SocketTimeoutException) {
                // A frame whose method name contains "read" means the timeout came after the
                // connection was made, so the host is not marked.
                e.stackTrace.forEach {
                    if (it.methodName.contains("read")) {
                        // 建立连接后，数据传递过程堵塞，不算污染
                        return false
                    }
                }
                setHostDnsPolluted(URL(urlString).host)
                return true
            } else if (e is ConnectException) {
                // A null message makes the comparison non-true, so it is treated like a connection
                // that was not refused.
                if (e.localizedMessage?.contains("ECONNREFUSED") != true) {
                    // 未被明确拒绝连接，不算污染
                    return false
                }
                setHostDnsPolluted(URL(urlString).host)
                return true
            }
        } else {
            return false
        }
        // Any other exception type is not treated as pollution.
        return false
    }

    /**
     * Shares the object's monitor with checkIPDirect, hostRewrite and setHostDnsPolluted, so the
     * list and the IP map change together.
     */
    @Synchronized
    internal fun setDnsOK(host: String?) {
        host?.run {
            NetworkConfig.sCurrentDomainIPMap.remove(host)
            sHostDnsPollutedList.remove(host)
        }
    }

    @Synchronized
    fun setHostDnsPolluted(host: String?) {
        host?.run {
            // The check keeps each host in the list once and logs only its first marking.
            if (sHostDnsPollutedList.contains(host).not()) {
                sHostDnsPollutedList.add(host)
                L.e(TAG, "域名污染触发(${host})")
            }
        }
    }

    /**
     * 注册完成回调，保证下一步代码调用时，代理启动成功
     */
    fun waitForProxy( listener :OnProxyStartupListener) {
        // Each call starts its own thread that polls every 300 ms; if inited never becomes true,
        // the thread keeps looping and onNext never runs.
        Thread{
            while (inited.not()) Thread.sleep(300)
            // onNext is posted to the main thread no matter which thread called waitForProxy.
            Handler(Looper.getMainLooper()).post {
                listener.onNext()
            }
        }.start()
    }
}
