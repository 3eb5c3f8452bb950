package app.client.main.virtual.base

/** Keeps the virtual space's processes alive while a boost runs. */
interface IProcessKeepAlive {
    fun stop()
}
