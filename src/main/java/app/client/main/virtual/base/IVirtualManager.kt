package app.client.main.virtual.base

/** The virtual-space engine (a plugin loaded at run time): what is installed inside it. */
interface IVirtualManager {
    fun isAppInstalled(packageName: String): Boolean
}
