package app.client.main.virtual.base

import android.content.Context

/** The virtual-space engine (a plugin loaded at run time): what is installed and running inside it. */
interface IVirtualManager {
    fun isAppInstalled(packageName: String): Boolean

    /** The package the engine starts on boot, or null when none is set. */
    fun getStartupPackage(context: Context): String?

    /** The package running in the engine now, or null. */
    fun getCurrentPackageName(): String?

    fun stopApp(packageName: String?)

    fun killApp(packageName: String?)

    /** The in-game floating button's saved [x, y], or null when none was saved. */
    fun getFloatingLocation(context: Context): IntArray?

    fun saveFloatingLocation(context: Context, location: IntArray)
}
