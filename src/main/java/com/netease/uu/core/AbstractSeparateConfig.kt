/*
 * Maps each service type to a host name and an IP list that subclasses supply. getDomain passes
 * the chosen domain through the optional handler given to the constructor, while getIpList returns
 * the list without any handler. Both use the same type mapping, with CORE falling to the else
 * branch.
 */
package com.netease.uu.core

abstract class AbstractSeparateConfig(private var domainHandler: ((Type, String) -> String)? = null) {

    /**
     * 类型
     */
    enum class Type {
        CORE, EVENTS, FEEDBACK, COMMUNITY,
    }

    /**
     * 核心域名
     */
    abstract val coreDomain: String

    /**
     * 社区域名
     */
    abstract val communityDomain: String

    /**
     * 反馈域名
     */
    abstract val feedbackDomain: String

    /**
     * 事件域名
     */
    abstract val eventsDomain: String

    /**
     * 核心ip
     */
    abstract val coreIpList: List<String>

    /**
     * 社区ip
     */
    abstract val communityIpList: List<String>

    /**
     * 反馈ip
     */
    abstract val feedbackIpList: List<String>

    /**
     * 事件ip
     */
    abstract val eventsIpList: List<String>

    /**
     * Uses the handler's result when a handler is set, otherwise the raw domain; for example, with
     * no handler, FEEDBACK yields feedbackDomain unchanged.
     */
    private fun preHandlerDomain(type: Type, domain: String): String {
        var result = domain
        domainHandler?.invoke(type, domain)?.let {
            result = it
        }
        return result
    }

    /**
     * 根据类型获取域名
     */
    fun getDomain(type: Type): String = when (type) {
        Type.FEEDBACK -> {
            preHandlerDomain(type, feedbackDomain)
        }
        Type.COMMUNITY -> {
            preHandlerDomain(type, communityDomain)
        }
        Type.EVENTS -> {
            preHandlerDomain(type, eventsDomain)
        }
        else -> {
            preHandlerDomain(type, coreDomain)
        }
    }

    /**
     * Unlike getDomain, the lists come back as the subclass supplies them and never pass through
     * the handler.
     */
    fun getIpList(type: Type) = when (type) {
        Type.FEEDBACK -> {
            feedbackIpList
        }
        Type.COMMUNITY -> {
            communityIpList
        }
        Type.EVENTS -> {
            eventsIpList
        }
        else -> {
            coreIpList
        }
    }

}
