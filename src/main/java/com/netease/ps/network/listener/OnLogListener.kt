package com.netease.ps.network.listener

/** Receives the network library's log lines (tag, message), e.g. to put them in the app's log. */
interface OnLogListener {
    fun onLog(tag: String, message: String)
}
