/*
 * Describes one block rule, either a domain regex or an IP subnet with an optional port, and
 * decides whether a connection matches it. Gson fills the constructor fields from JSON. isValid
 * checks that the fields needed by the protocol are present. matchDomain checks a connection's
 * protocol number, host, IP and port against the rule. The regex and subnet are built on first use
 * and kept in private fields, so later matches reuse them.
 */
package com.netease.uu.model

import android.system.OsConstants
import kotlin.text.Regex as e
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import lib.shared.core.net.Subnet as SubNet
import com.netease.ps.framework.network.Validatable

/**
 * Protocol strings accepted by isValid; any other value makes the rule invalid.
 */
private val SUPPORTED_PROTOCOL = setOf("udp", "tcp", "icmp", "domain")

data class BanList(
    @SerializedName("protocol") @Expose val protocol: String,
    @SerializedName("ip") @Expose val ip: String?,
    @SerializedName("mask") @Expose val mask: String?,
    @SerializedName("domain") @Expose val domain: String?,
    @SerializedName("port") @Expose val port: Int
) : Validatable {

    // Cached result of getSubNet; stays null while ip or mask is missing or unparsable.
    private var subNet: SubNet? = null
    // Cached pattern compiled from domain by getDomainRegex.
    private var domainRegex: e? = null

    private fun getDomainRegex(): e? {
        if (domainRegex == null) {
            // A null domain compiles an empty pattern instead of returning null, so once built the
            // cache is non-null.
            val tmpDomainRegex = domain ?: ""
            domainRegex = e(tmpDomainRegex)
        }
        return domainRegex
    }

    private fun getSubNet(): SubNet? {
        if (subNet == null) {
            // Without both ip and mask there is no subnet, and every IP-based branch of
            // matchDomain then returns false.
            val tmpIp = ip ?: return null
            val tmpMask = mask ?: return null
            try {
                subNet = SubNet(tmpIp, tmpMask)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        }
        return subNet
    }

    override fun isValid(): Boolean {
        return if (!SUPPORTED_PROTOCOL.contains(protocol)) {
            false
        } else if (protocol == "domain") {
            // Port must be non-negative; matchDomain treats 0 as any port.
            !domain.isNullOrEmpty() && port >= 0
        } else {
            (!ip.isNullOrEmpty() && !mask.isNullOrEmpty()) && port >= 0
        }
    }

    fun matchDomain(proto: Int, host: String, ip: String, port: Int): Boolean {
        // proto is an IP protocol number such as OsConstants.IPPROTO_TCP. For example, a tcp rule
        // with port 0 matches any TCP port inside the subnet, while port 443 matches only 443.
        return when (protocol) {
            "tcp" -> {
                // IPPROTO_IP (0) is also accepted, so a connection with protocol number 0 can
                // match a tcp rule.
                if (proto == OsConstants.IPPROTO_TCP || proto == OsConstants.IPPROTO_IP) {
                    val subNet = getSubNet()
                    subNet != null && subNet.contains(ip) && (this.port == 0 || (this.port == port))
                } else {
                    false
                }
            }
            "udp" -> {
                if (proto == OsConstants.IPPROTO_UDP) {
                    val subNet = getSubNet()
                    subNet != null && subNet.contains(ip) && (this.port == 0 || (this.port == port))
                } else {
                    false
                }
            }
            "icmp" -> {
                if (proto == OsConstants.IPPROTO_ICMP) {
                    val subNet = getSubNet()
                    subNet != null && subNet.contains(ip) && (this.port == 0 || (this.port == port))
                } else {
                    false
                }
            }
            "domain" -> {
                val domainRegex = getDomainRegex()
                domainRegex != null && domainRegex.containsMatchIn(host) && (this.port == 0 || (this.port == port))
            }
            else -> {
                val domainRegex = getDomainRegex()
                ((domainRegex != null && domainRegex.containsMatchIn(host)) || getSubNet()?.contains(ip) == true) &&
                    (this.port == 0 || (this.port == port))
            }
        }
    }
}
