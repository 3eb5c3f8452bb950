package com.netease.ps.network.utils

import android.util.Log
import com.netease.ps.network.NetworkManager

/** The network library's log: to logcat when its toggle is on, and always to the log listener. */
object L {
    fun i(tag: String, message: String) {
        if (NetworkManager.sLogToggle) Log.i(tag, message)
        NetworkManager.sOnLogListener?.onLog(tag, message)
    }

    fun e(tag: String, message: String) {
        if (NetworkManager.sLogToggle) Log.e(tag, message)
        NetworkManager.sOnLogListener?.onLog(tag, message)
    }
}
