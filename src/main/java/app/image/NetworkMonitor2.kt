package app.image

import android.content.Context
import android.net.ConnectivityManager

/**
 * Last known network state, refreshed by ActivityTracker on every activity resume: whether a
 * network was connected and whether it is metered (mobile data), which the video auto-play and
 * play-over-mobile rules read.
 */
object NetworkMonitor2 {
    @JvmField
    var lastConnected: Boolean = false

    @JvmField
    var metered: Boolean = false

    val isMetered: Boolean
        get() = metered

    @JvmStatic
    fun refreshNetworkState(context: Context) {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val info = manager?.activeNetworkInfo
        lastConnected = info != null && info.isConnected
        metered = lastConnected && manager!!.isActiveNetworkMetered
    }
}
