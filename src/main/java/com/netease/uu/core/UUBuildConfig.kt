package com.netease.uu.core

/**
 * 使用该类管理编译配置
 */
object UUBuildConfig {
    /**
     * 渠道
     */
    lateinit var CHANNEL: String
    /**
     * 应用名称
     */
    lateinit var APPLICATION_NAME: String
    /**
     * build_type
     */
    lateinit var BUILD_TYPE: String
    /**
     * 版本名称
     */
    lateinit var VERSION_NAME: String
    /**
     * 版本号
     */
    @JvmField
    var VERSION_CODE = 0
    /**
     * 包名
     */
    lateinit var APPLICATION_ID: String
}
