package com.netease.uu.manager

import com.netease.ps.network.NetworkManager
import com.netease.ps.network.http.ProxyServer
import com.netease.ps.network.listener.OnLogListener
import com.netease.ps.network.model.NetworkConfig
import com.netease.uu.community.model.response.BoostWebViewResponse
import com.netease.uu.core.ApiConfig
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.utils.PrefUtils
import com.netease.uu.utils.UUUtils
import com.netease.uu.utils.context

/**
 * Starts the network library for the app: its local proxy with the app's handler, the IPs each API
 * domain may be reached by directly (from the stored setup), and the 204 check of the API host.
 * Also keeps the boost rules (host pattern -> destination) of each open boosted web page.
 */
object NetProxyManager {
    private val webViewBoostRules = HashMap<String, List<BoostWebViewResponse.BoostConfig>>()

    @JvmStatic
    fun init(proxy: ProxyServer, handler: ProxyServer.ProxyHandler) {
        proxy.setProxyHandler(handler)
        val domainIPMap = HashMap<String, MutableList<String>>()
        for (map in PrefUtils.getDomainIPMapList()) {
            domainIPMap.getOrPut(map.domain) { ArrayList() }.add(map.ip)
        }
        val config = NetworkConfig(
            applicationContext = context,
            proxy = proxy,
            domainIPMap = domainIPMap,
            url204 = ApiConfig.Url.domainAvailability()
        )
        NetworkManager.init(config, !UUUtils.isRelease(), object : OnLogListener {
            override fun onLog(tag: String, message: String) {
                FeedbackLogger.getInstance().info("NETWORK", "$tag: $message")
            }
        })
    }

    /** The hosts of a boosted web page, kept under the page's key until it closes. */
    @JvmStatic
    @Synchronized
    fun applyWebViewBoostRule(ruleKey: String, hosts: List<BoostWebViewResponse.BoostConfig>?) {
        webViewBoostRules[ruleKey] = hosts ?: emptyList()
    }

    @JvmStatic
    @Synchronized
    fun clearWebViewBoostRule(ruleKey: String) {
        webViewBoostRules.remove(ruleKey)
    }

    /** The destination of the first kept rule whose domain pattern matches the host, else null. */
    @JvmStatic
    @Synchronized
    fun findBoostDestination(host: String): BoostWebViewResponse.SNIServer? {
        for (hosts in webViewBoostRules.values) {
            hosts.firstOrNull { it.match(host) }?.let { return it.destination }
        }
        return null
    }
}
