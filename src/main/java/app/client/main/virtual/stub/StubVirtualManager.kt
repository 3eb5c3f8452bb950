/*
 * Stands in for the virtual-space engine when no plugin is present. Queries answer that nothing is
 * installed or running, and stop and kill do nothing. Only the floating button's position is kept,
 * in memory, so that it can be saved and read back.
 */
package app.client.main.virtual.stub

import android.content.Context
import app.client.main.virtual.base.IVirtualManager

/** Used when the virtual-space plugin is absent: nothing is installed or running inside it. */
class StubVirtualManager private constructor() : IVirtualManager {
    /**
     * Held only in memory, so it is lost when the process ends; the Context arguments are ignored.
     */
    private var floatingLocation: IntArray? = null

    override fun isAppInstalled(packageName: String): Boolean = false

    override fun getStartupPackage(context: Context): String? = null

    override fun getCurrentPackageName(): String? = null

    override fun stopApp(packageName: String?) {}

    override fun killApp(packageName: String?) {}

    /**
     * Returns the stored array itself, so a caller that changes it changes the saved position.
     */
    override fun getFloatingLocation(context: Context): IntArray? = floatingLocation

    override fun saveFloatingLocation(context: Context, location: IntArray) {
        // Copied so that later changes to the caller's array do not move the saved position.
        floatingLocation = location.copyOf()
    }

    companion object {
        @JvmStatic
        val instance = StubVirtualManager()
    }
}
