package com.netease.ps.network.model

import android.content.Context
import com.netease.ps.network.http.ProxyServer

/**
 * What NetworkManager.init is given: the local proxy to start, the IPs each host may be reached
 * by directly, whether to always go direct, the URL checked for a 204 to tell DNS works, and the
 * first port the proxy tries.
 */
class NetworkConfig(
    val applicationContext: Context,
    val proxy: ProxyServer?,
    val domainIPMap: Map<String, List<String>> = emptyMap(),
    val forceIPDirect: Boolean = false,
    val url204: String? = null,
    val basePort: Int = 10800
) {
    companion object {
        /** Host -> the IP picked for it while IP-direct is on for that host. */
        @JvmField
        val sCurrentDomainIPMap = HashMap<String, String>()
    }
}
