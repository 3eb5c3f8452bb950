package com.netease.sj.core

import com.netease.ps.network.http.ProxyServer
import com.netease.uu.manager.NetProxyManager

/**
 * The app's rules for the local proxy. A host that a boosted web page's rule matches is sent to
 * the rule's destination server (its IP, its port for the original port, its obfuscation key);
 * every other host goes out unchanged.
 */
class SJProxyHandler : ProxyServer.ProxyHandler {
    override fun onProcessHost(proxyInfo: ProxyServer.ProxyInfo): ProxyServer.ProxyInfo {
        val destination = NetProxyManager.findBoostDestination(proxyInfo.host) ?: return proxyInfo
        return ProxyServer.ProxyInfo(
            destination.sniIp,
            destination.getPort(proxyInfo.port),
            destination.obfuscateKey
        )
    }

    /**
     * Traffic of a connection with an obfuscation key has each byte XORed with the key's low byte.
     * The same call runs for both directions, and XOR undoes itself.
     */
    override fun onProcessData(proxyInfo: ProxyServer.ProxyInfo, data: ByteArray, length: Int): ByteArray {
        val key = proxyInfo.obfuscateKey
        if (key == 0) {
            return data
        }
        for (i in 0 until length) {
            data[i] = (data[i].toInt() xor key).toByte()
        }
        return data
    }
}
