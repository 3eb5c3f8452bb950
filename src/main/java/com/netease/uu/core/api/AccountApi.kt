/*
 * Builds account endpoint URLs by appending fixed paths to a prefix of ApiConfig.Url.getHost()
 * plus versionPath(). Nothing is cached, so every call reads the current host again. The logoff
 * URL alone uses a separate service host chosen by build type and has no version path.
 */
package com.netease.uu.core.api

import com.netease.uu.core.ApiConfig
import com.netease.uu.utils.UUUtils

object AccountApi {
    private fun accountApiPrefix() = ApiConfig.Url.getHost() + ApiConfig.Url.versionPath()

    @JvmStatic
    fun code() = accountApiPrefix() + "/code"

    @JvmStatic
    fun getUpCode() = accountApiPrefix() + "/code/up"

    @JvmStatic
    fun verifyUpCodeSend() = accountApiPrefix() + "/code/up/verify"

    @JvmStatic
    fun codeVerify() = accountApiPrefix() + "/code/verify"

    @JvmStatic
    fun accountLogin() = accountApiPrefix() + "/account/login"

    @JvmStatic
    fun socialLogin() = accountApiPrefix() + "/account/social/login"

    @JvmStatic
    fun quickLogin() = accountApiPrefix() + "/account/login/oneclick"

    @JvmStatic
    fun quickLoginCheck() = accountApiPrefix() + "/account/login/oneclick/check"

    @JvmStatic
    fun logout() = accountApiPrefix() + "/account/logout"

    @JvmStatic
    fun accountInfo() = accountApiPrefix() + "/account/info"

    fun accountExtra() = accountApiPrefix() + "/account/extra"

    @JvmStatic
    fun accountState() = accountApiPrefix() + "/account/state"

    @JvmStatic
    fun accountChange() = accountApiPrefix() + "/account/change"

    /**
     * UUUtils.isRelease() is checked on each call: true gives the release service host and false
     * gives the development one.
     */
    private fun serviceHost() = if (UUUtils.isRelease())
        "https://service.example"
    else
        "https://service.dev.example"

    @JvmStatic
    fun getAccountLogoff() = serviceHost() + "/app/unregister"

    fun userTitle() = accountApiPrefix() + "/community/user_title"
}
