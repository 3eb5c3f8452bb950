/*
 * Supplies fixed host names and IP lists for every type and hands the handler to the base class.
 * Core and community share one host and one IP, while events has two IPs. Each getter builds its
 * value again on every access.
 */
package com.netease.uu.core

open class ReleaseSeparateConfig(domainHandler: ((AbstractSeparateConfig.Type, String) -> String)?) :
    AbstractSeparateConfig(domainHandler) {
    override val coreDomain get() = "api.service.example"

    override val communityDomain get() = "api.service.example"

    override val feedbackDomain get() = "feedback.service.example"

    override val eventsDomain get() = "events.service.example"

    override val coreIpList: List<String> get() = listOf("203.0.113.1")

    override val communityIpList: List<String> get() = listOf("203.0.113.1")

    override val feedbackIpList: List<String> get() = listOf("203.0.113.4")

    override val eventsIpList: List<String> get() = listOf("203.0.113.2", "203.0.113.3")
}
