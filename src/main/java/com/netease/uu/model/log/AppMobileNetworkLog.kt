/*
 * Builds an APP_MOBILE_NETWORK OTHERS log that carries the duration and three byte counters as
 * numeric properties under fixed keys.
 */
package com.netease.uu.model.log

class AppMobileNetworkLog(
    duration: Long,
    rxBytes: Long,
    txBytes: Long,
    videoPreloadBytes: Long
) :
    OthersLogKt(
        type = "APP_MOBILE_NETWORK",
        "duration" to duration,
        "received_bytes" to rxBytes,
        "transmitted_bytes" to txBytes,
        "video_preload_cache" to videoPreloadBytes
    )
