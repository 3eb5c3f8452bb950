package app.client.main.virtual.stub

import app.client.main.virtual.base.IVirtualManager

/** Used when the virtual-space plugin is absent: nothing is installed inside it. */
class StubVirtualManager private constructor() : IVirtualManager {
    override fun isAppInstalled(packageName: String): Boolean = false

    companion object {
        @JvmStatic
        val instance = StubVirtualManager()
    }
}
