package com.netease.ps.network.listener

/** Called on the main thread once the proxy start-up has ended (up or failed). */
interface OnProxyStartupListener {
    fun onNext()
}
