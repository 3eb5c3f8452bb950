/*
 * Copies bytes in one direction between two sockets on its own thread, which starts as soon as the
 * object is constructed. connect pairs two copiers, client to server and server to client, and
 * blocks the caller until both threads end. Each chunk passes through ProxyHandler.onProcessData,
 * and the optional before action runs on the copier's thread before its first read.
 */
package com.netease.ps.network.http

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

class SocketConnect(
    val from: Socket,
    val to: Socket,
    private val proxyInfo: ProxyServer.ProxyInfo,
    val proxyHandler: ProxyServer.ProxyHandler,
    private val before: (() -> Unit)? = null
) : Thread() {

    /**
     * Both streams are taken before init starts the thread, so a closed socket makes construction
     * throw an IOException, which connect catches.
     */
    private val fromStream: InputStream = from.getInputStream()
    private val toStream: OutputStream = to.getOutputStream()

    companion object {
        fun connect(
            first: Socket, second: Socket,
            proxyInfo: ProxyServer.ProxyInfo,
            proxyHandler: ProxyServer.ProxyHandler,
            replyHead: (() -> Unit)? = null
        ) {
            // Only the server-to-client copier gets replyHead, so it runs on that thread before
            // any reply bytes are relayed.
            try {
                //启动线程从本地接收数据并转发给服务器
                val localToServerThread = SocketConnect(first, second, proxyInfo, proxyHandler)
                //启动线程从服务器获取数据并转发给本地
                val serverToLocalThread = SocketConnect(second, first, proxyInfo, proxyHandler, replyHead)
                //等待双方Socket关闭
                try {
                    localToServerThread.join()
                } catch (ignored: InterruptedException) {
                }
                try {
                    serverToLocalThread.join()
                } catch (ignored: InterruptedException) {
                }
            } catch (ioe: IOException) {
                ioe.printStackTrace()
            }
        }
    }

    init {
        start()
    }

    override fun run() {
        try {
            before?.invoke()
            // Reads up to 1460 bytes at a time, and each read may return fewer.
            val buffer = ByteArray(1460)
            while (true) {
                //循环将from端的数据转发给to端
                val readLength = fromStream.read(buffer)
                // Closing a socket's stream closes the socket, so the opposite copier's read then
                // fails and its catch closes both sockets, which ends the pair.
                if (readLength < 0) {
                    //如果from端关闭，那么to端也要关闭
                    fromStream.close()
                    toStream.close()
                    break
                }
                //交给ProxyHandler处理数据
                val data = proxyHandler.onProcessData(proxyInfo, buffer, readLength)
                toStream.write(data, 0, readLength)
            }
        } catch (ignored: IOException) {
            // runCatching ignores errors from closing a socket that the other copier may already
            // have closed.
            runCatching { from.close() }
            runCatching { to.close() }
        }
    }
}
