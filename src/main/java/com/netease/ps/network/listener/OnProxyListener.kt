package com.netease.ps.network.listener

/** Told whether the local HTTP proxy came up, and where it listens. */
interface OnProxyListener {
    fun onSuccess(address: String, port: Int)

    fun onFailure()
}
