/*
 * Parses a WebView acceleration config: a url plus host rules, each pairing a domain regex with an
 * SNI destination that can remap ports. Validation runs top-down: the response needs a valid url
 * and then filters its host rules; a rule needs a valid domain and destination, and a destination
 * needs a valid sniIp and integer port-map keys. Afterwards match tells whether a host name falls
 * under a rule and getPort translates the port.
 */
package com.netease.uu.community.model.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.network.GsonHelper
import com.netease.ps.framework.network.Validatable
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.uu.utils.uploadCatchedException
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException

class BoostWebViewResponse(
    @SerializedName("url")
    @Expose
    var url: String = "",
    @SerializedName("hosts")
    @Expose
    var hosts: List<BoostConfig>?
) : UUNetworkResponse() {

    class BoostConfig(
        @SerializedName("domain")
        @Expose
        var domain: String = "",
        @SerializedName("destination")
        @Expose
        var destination: SNIServer
    ) : Validatable {
        /**
         * Compiled lazily on the first match call and reused afterwards.
         */
        private var domainPattern: Pattern? = null
        override fun isValid(): Boolean {
            return ValidateUtils.isValid(domain) && ValidateUtils.isValid(destination)
        }

        fun match(name: String): Boolean {
            if (domainPattern == null) {
                domainPattern = try {
                    Pattern.compile(domain)
                } catch (e: PatternSyntaxException) {
                    uploadCatchedException(e)
                    // An empty pattern finds a match in any input, so a malformed domain makes
                    // this rule match every name.
                    Pattern.compile("")
                }
            }
            val matcher = domainPattern?.matcher(name)
            return matcher?.find() ?: false
        }
    }

    class SNIServer(
        @SerializedName("sni_ip")
        @Expose
        var sniIp: String = "",
        @SerializedName("obfs_key")
        @Expose
        var obfuscateKey: Int = 0,
        @SerializedName("port_map")
        @Expose
        var portMap: Map<String, Int> = HashMap(),
    ) : Validatable {

        fun getPort(originPort: Int): Int {
            // Keys are port numbers as strings; with {"443": 8443}, getPort(443) gives 8443 and
            // getPort(80) stays 80.
            return portMap[originPort.toString()] ?: originPort
        }

        override fun isValid(): Boolean {
            if (!ValidateUtils.isValid(sniIp)) return false
            try {
                // Parsing each key checks that every key is an integer; the first bad key throws
                // and rejects the whole destination.
                portMap.keys.forEach { originPortStr ->
                    originPortStr.toInt()
                }
                return true
            } catch (e: NumberFormatException) {
                uploadCatchedException(e)
                FeedbackLogger.getInstance()
                    .error("DATA", "SNIServer不合法: ${GsonHelper().dump(this)}")
                return false
            }
        }
    }

    override fun isValid(): Boolean {
        if (!ValidateUtils.isValid(url)) return false
        // Invalid host rules are filtered out here, but validity rests on the url alone.
        hosts = ValidateUtils.removeInvalid(hosts, "无效WebView加速配置: ")
        return true
    }
}
