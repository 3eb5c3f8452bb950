/*
 * Builds a domain config that gets whichever domainHandler is set at call time.
 */
package com.netease.uu.core

object SeparateConfigFactory {
    var domainHandler: ((AbstractSeparateConfig.Type, String) -> String)? = null

    /**
     * The id is ignored: every id returns a new ReleaseSeparateConfig.
     */
    @JvmStatic
    fun getConfig(id: String) = when (id) {
        else -> ReleaseSeparateConfig(domainHandler)
    }
}
