package app.client.main.virtual.stub

import app.client.main.virtual.base.IProcessKeepAlive

/** Used when the virtual-space plugin is absent: no process is kept alive, so there is nothing to stop. */
class StubProcessKeepAlive private constructor() : IProcessKeepAlive {
    override fun stop() {
    }

    companion object {
        @JvmStatic
        val instance = StubProcessKeepAlive()
    }
}
