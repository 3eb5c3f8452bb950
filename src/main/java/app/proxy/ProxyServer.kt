/*
 * Runs a loopback-only HTTP proxy thread: run() probes ports upward from the configured base,
 * binds the first free one, reports it to listener and hands each accepted socket to a cached
 * thread pool. handleClient parses the request line and lets proxyHandler rewrite the target.
 * relayRequest then connects and either acknowledges a CONNECT tunnel or forwards a rewritten
 * plain HTTP request, and pumps bytes both ways through two StreamPipe objects. After an
 * IOException, AppState may allow one retry against a directly resolved IP. running must be set
 * true before start(), and stopServer() ends the accept loop by closing the server socket.
 */
package app.proxy

import android.util.Log
import androidx.annotation.WorkerThread
import app.lifecycle.AppState
import app.util.logging.ProgressCallback
import java.io.IOException
import java.io.InputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 代理服务器
 */
class ProxyServer : Thread() {

    /**
     * Written by stopServer on another thread and read by the accept loop, hence volatile; the
     * loop keeps accepting only while it is true.
     */
    @Volatile
    var running = false
    var serverSocket: ServerSocket? = null

    @Volatile
    var bindAddress: InetAddress? = null
    var loopbackAddress: InetAddress? = null
    var port: Int = 0
    var listener: ProgressCallback? = null
    /**
     * Each client occupies one pool thread for its whole connection, since handleClient blocks
     * until both pipes finish.
     */
    val executor: ExecutorService = Executors.newCachedThreadPool()
    /**
     * The default passes targets and data through unchanged; assign another handler before clients
     * connect to rewrite hosts or filter bytes.
     */
    var proxyHandler: ProxyHandler = NoOpProxyHandler()

    /**
     * Per-connection target; only host and port are set on creation, and the other fields keep
     * these defaults unless a handler changes them.
     */
    data class ProxyInfo(
        val host: String,
        val port: Int,
        var obfuscateKey: Int = 0,
        var hasHeader: Boolean = false,
        var headerIp: String? = null,
        var headerPort: Int = -1
    )

    /**
     * ProxyHandler - 自定义头或接口
     */
    interface ProxyHandler {
        // Called once per request before connecting; the returned host and port are what the
        // socket dials.
        fun resolveProxy(info: ProxyInfo): ProxyInfo
        fun onConnect(info: ProxyInfo)
        fun filterData(proxyInfo: ProxyInfo, data: ByteArray, length: Int): ByteArray
    }

    class NoOpProxyHandler : ProxyHandler {
        override fun resolveProxy(info: ProxyInfo) = info

        override fun onConnect(info: ProxyInfo) {
            // no operation
        }

        /**
         * Returns the input array itself, not trimmed to length.
         */
        override fun filterData(proxyInfo: ProxyInfo, data: ByteArray, length: Int) = data
    }

    /**
     * use closes the client socket when this returns, whether the relay finished, the request line
     * was malformed or the retry threw.
     */
    fun handleClient(socket: Socket) {
        socket.use { client ->
            val inputStream = client.getInputStream()

            //读取请求行 通常是  <method> <target> <protocol>才是真包头
            val requestLine = readRequestLine(inputStream)
            // An empty or malformed first line yields fewer than three tokens, e.g. an empty
            // stream gives one empty token, and the connection is simply closed.
            if (requestLine.size < 3) {
                return
            }
            val method = requestLine[0]
            val target = requestLine[1]
            val protocol = requestLine[2]
            var host: String
            val port: Int
            val uri: URI?
            //这里是解析包头 CONNECT 就是https链接 // 先写一个 "HTTP/1.1 200 OK\n"在走buff的原始双向拷贝
            // 否则是什么http get post 自己直连目标网站,直接缓冲 去除keep-alive这种功能
            if (method == "CONNECT") {
                // The target is host:port, e.g. example.com:8443 gives port 8443, while a bare
                // host falls back to 443.
                val split = target.split(":".toRegex()).toTypedArray()
                host = split[0]
                port = if (split.size < 2) 443 else split[1].toInt()
                uri = null
            } else {
                uri = URI(target)
                host = uri.host

                port = if (uri.port < 0) {
                    80
                } else {
                    uri.port
                }
            }

            Socket().use { remote ->

                try {
                    // Only this first attempt goes through resolveProxy; the fallback below dials
                    // the original host and port.
                    val hostInfo = proxyHandler.resolveProxy(ProxyInfo(host, port))

                    //构建解析主机
                    val useIp = AppState.shouldUseDirectIp(hostInfo.host)
                    // AppState decides per host whether to dial a resolved IP instead of the
                    // hostname; that path also gets the longer connect timeout.
                    val address = if (useIp) {
                        InetSocketAddress(AppState.resolveDirectIp(hostInfo.host), hostInfo.port)
                    } else {
                        InetSocketAddress(hostInfo.host, hostInfo.port)
                    }

                    relayRequest(
                        hostInfo,
                        client,
                        remote,
                        address,
                        method,
                        uri,
                        protocol,
                        useIp
                    )
                } catch (e: IOException) {
                    e.printStackTrace()

                    // CONNECT has no URI, so its host:port target is rebuilt into an https URL for
                    // AppState's checks.
                    val url = uri?.toString() ?: ("https://${target}")
                    // 是否支持该网站ip直连
                    if (AppState.supportsDirectIp(url)) {
                        // Retries once with a fresh socket and the same client; an IOException
                        // from this retry is not caught here and propagates out of handleClient.
                        if (AppState.shouldFallbackToIp(url, e)) {
                            if (AppState.debug) {
                                Log.i("ProxyServer", "命中异常，尝试启用IP直连")
                            }

                            Socket().use { remote2 ->
                                val hostInfo = ProxyInfo(host, port)

                                relayRequest(
                                    hostInfo,
                                    client,
                                    remote2,
                                    InetSocketAddress(AppState.resolveDirectIp(hostInfo.host), hostInfo.port),
                                    method,
                                    uri,
                                    protocol,
                                    true
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    fun readRequestLine(stream: InputStream): Array<String> {
        return try {
            val value = StringBuilder()
            var read = stream.read()

            while (read >= 0) {
                if (read != '\r'.code) {
                    value.append(read.toChar())
                }
                read = stream.read()
                if (read == '\n'.code || read < 0) {
                    break
                }
            }

            // 直接取head换行
            val line = value.toString()
            line.split(" ".toRegex()).toTypedArray()

        } catch (e: IOException) {
            e.printStackTrace()
            emptyArray()
        }
    }

    /**
     * hostInfo 域名,端口
     * client 客户端Socket
     * remote 服务器Socket
     */
    @WorkerThread
    @Throws(IOException::class)
    fun relayRequest(
        hostInfo: ProxyInfo,
        client: Socket,
        remote: Socket,
        address: SocketAddress,
        method: String,
        uri: URI?,
        protocol: String,
        useIp: Boolean
    ) {
        // Connect timeout in milliseconds: 5000 when dialing a direct IP, 2500 for a hostname.
        if (useIp) {
            remote.connect(address, 5000)
        } else {
            remote.connect(address, 2500)
        }
        if (method == "CONNECT") {
            proxyHandler.onConnect(hostInfo)

            // 读取并丢弃客户端剩余的请求头
            var line: String
            // Consumes the client's header lines up to the blank line so they are not sent into
            // the tunnel.
            do {
                val inputStream = client.getInputStream()
                val value = StringBuilder()
                var read = inputStream.read()
                while (read >= 0) {
                    if (read != '\r'.code) {
                        value.append(read.toChar())
                    }
                    read = inputStream.read()
                    if (read == '\n'.code || read < 0) {
                        break
                    }
                }
                line = value.toString()
            } while (line.isNotEmpty())

            // The status line plus a trailing CRLF ends the response headers, after which the
            // client may send tunneled bytes.
            client.getOutputStream().apply {
                write("HTTP/1.1 200 OK\n".toByteArray(Charsets.UTF_8))
                write('\r'.code)
                write('\n'.code)
            }.flush()
        } else {

            proxyHandler.onConnect(hostInfo)

            // Non-CONNECT requests always arrive with the URI parsed in handleClient.
            val path = uri!!.rawPath
            val handler = proxyHandler
            val query = uri.rawQuery
            val fragment = uri.rawFragment
            val requestUri = StringBuilder()
            if (path != null) {
                requestUri.append(path)
            } else {
                requestUri.append("/")
            }

            if (query != null) {
                requestUri.append("?")
                requestUri.append(query)
            }

            if (fragment != null) {
                requestUri.append("#")
                requestUri.append(fragment)
            }

            val path2 = requestUri.toString()
            val line = String.format("%s %s %s", method, path2, protocol)
            SocketIo
                .writeLine(remote, line, hostInfo, handler)

            // 把原始包头换行的原始数据拷贝到服务器
            // 过滤 connection: 或 Proxy-Connection
            var line2: String
            do {
                val inputStream2 = client.getInputStream()
                line2 = SocketIo.readLine(inputStream2)
                if (line2.isNotEmpty()) {
                    // Header names starting with connection or proxy-connection, ignoring case,
                    // are dropped; lines without a colon are forwarded as they are.
                    val index = line2.indexOf(':')
                    var filter = false
                    if (index != -1) {
                        val key = line2.substring(0, index).trim { it <= ' ' }
                        filter =
                            key.startsWith("connection", true) || key.startsWith(
                                "proxy-connection",
                                true
                            )
                    }

                    if (!filter) {
                        SocketIo
                            .writeLine(remote, line2, hostInfo, handler)
                    }
                }
            } while (line2.isNotEmpty())
            // Makes the server close after one response, so the pipes reach end of stream and the
            // connection ends instead of being kept alive.
            SocketIo.writeLine(remote, "Connection: close", hostInfo, handler)
            SocketIo
                .writeLine(remote, "", hostInfo, handler)
            remote.getOutputStream().flush()
        }
        // 服务器和客户端 双向发送数据
        // hostInfo 域名,端口
        // client 客户端Socket
        // remote 服务器Socket
        val handler = proxyHandler

        try {
            val clientToRemote = StreamPipe(client, remote, hostInfo, handler)

            // 服务器->客户端
            val remoteToClient = StreamPipe(
                remote, client, ProxyInfo(hostInfo.host, hostInfo.port, hostInfo.obfuscateKey), handler
            )

            // Waits for client-to-server first, then server-to-client; an interrupt only skips
            // that one wait.
            try {
                clientToRemote.join()
            } catch (ignored: InterruptedException) {
            }

            try {
                remoteToClient.join()
            } catch (ignored: InterruptedException) {
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun stopServer() {
        // Clearing running first makes the accept loop treat the exception from the closed socket
        // as expected and exit quietly.
        running = false
        bindAddress = null

        // 关闭服务器套接字
        serverSocket?.also {
            try {
                it.close()
                serverSocket = null
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun run() {
        try {
            loopbackAddress = InetAddress.getByName("127.0.0.1")

            // 动态计算端口号 并且是被占用才会递增
            var newPort = -1
            // Binds and closes a probe socket per candidate port and takes the first that binds; a
            // base of 0 lets the first probe take an ephemeral port, which localPort still reports
            // after close.
            for (i in AppState.proxyConfig().basePort..65534) {
                var testSocket: ServerSocket? = null
                try {
                    testSocket = ServerSocket(i, 1024, loopbackAddress)
                    testSocket.close()
                    newPort = testSocket.localPort
                    break
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    try {
                        testSocket?.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            port = newPort
            serverSocket = ServerSocket(port, 50, loopbackAddress)

            // stopServer on another thread can clear bindAddress between these lines, in which
            // case the listener gets onFinish instead of a start notice.
            val localhost = InetAddress.getByName("127.0.0.1")
            bindAddress = localhost
            val address = bindAddress
            if (address != null) {
                notifyStarted(address, port)
                while (running) {
                    try {
                        // Blocks until a client connects or stopServer closes the socket.
                        val clientSocket = serverSocket!!.accept()

                        executor.execute { handleClient(clientSocket) }
                    } catch (e: IOException) {
                        if (this.running) {
                            e.printStackTrace()
                        }
                    }
                }

                // Reached once running turns false; closes the socket if it is still open.
                stopServer()
            } else {
                listener?.onFinish()
                stopServer()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            stopServer()
        }
    }

    fun notifyStarted(address: InetAddress, port: Int) {
        listener?.onProgress(address.hostAddress, port)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
