/*
 * Lists the identifiers for the domain configuration setups.
 */
package com.netease.uu.core

/**
 * 核心域名、社区域名等域名配置信息
 */
enum class SeparateId {
    REG_TEST, FSJ, ZZC, YGC, ZCB, YQ, XXS, TAB, GRAYSCALE, RELEASE;
}
