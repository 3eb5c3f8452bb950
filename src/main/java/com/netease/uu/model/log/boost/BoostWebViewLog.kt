/*
 * BOOST_WEBVIEW log carrying the boost id, url, status string and hosts_count passed by the
 * caller.
 */
package com.netease.uu.model.log.boost

import com.netease.uu.model.log.OthersLogKt

class BoostWebViewLog(boostId: String, url: String, status: String, hostsCnt: Int) : OthersLogKt(
        "BOOST_WEBVIEW",
        "id" to boostId,
        "url" to url,
        "status" to status,
        "hosts_count" to hostsCnt
)
