/*
 * Runs a local HTTP proxy on a background thread. It picks a free port starting from the
 * configured base, listens on the listen address, and hands each accepted client socket to a
 * cached thread pool. Each client's first request line decides the target host and port, and the
 * ProxyHandler may rewrite that target. The outbound socket then connects either by host name or
 * by a rewritten IP when NetworkManager asks for direct IP, after which SocketConnect copies bytes
 * both ways. startServer begins a run, and stopServer clears the running flag and the address,
 * which ends the accept loop.
 */
package com.netease.ps.network.http

import androidx.annotation.WorkerThread
import com.netease.ps.network.NetworkManager
import com.netease.ps.network.listener.OnProxyListener
import com.netease.ps.network.utils.L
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

open class ProxyServer : Thread() {

    companion object {
        private const val CONNECT = "CONNECT"

        private const val HTTP_OK = "HTTP/1.1 200 OK\n"
    }

    /**
     * Controls the accept loop and lets startServer skip a second start while a run is live; it is
     * volatile because the caller's thread sets it while the run thread and pool threads read it.
     */
    @Volatile
    private var mIsRunning = false

    /**
     * Non-null only while the server is up; startServer reads it to choose between reporting
     * success again and starting a new run.
     */
    @Volatile
    var mAddress: InetAddress? = null

    private var mListenAddress: InetAddress? = null

    private var mPort = 0

    open val address: InetAddress? get() = mAddress

    val port get() = mPort

    private var serverSocket: ServerSocket? = null

    /** The thread that runs run(); a Thread starts only once, so each start takes a new one. */
    private var mRunThread: Thread? = null

    /**
     * Each accepted client gets one connect call here, and that call holds its pooled thread until
     * both directions of the relay finish.
     */
    private val mThreadExecutor: ExecutorService = Executors.newCachedThreadPool()

    private var mListener: OnProxyListener? = null

    /**
     * The default handler passes host and data through unchanged, so onProcessHost returns an
     * equal ProxyInfo and needProtect comes out true.
     */
    private var mProxyHandler: ProxyHandler = object : ProxyHandler {
        override fun onProcessHost(proxyInfo: ProxyInfo) = proxyInfo

        override fun onProcessData(proxyInfo: ProxyInfo, data: ByteArray, length: Int) = data
    }

    fun setListener(listener: OnProxyListener?) {
        mListener = listener
    }

    fun setProxyHandler(handler: ProxyHandler) {
        mProxyHandler = handler
    }

    private fun connect(local: Socket) {
        // use closes the client socket when the exchange ends, including the early return when the
        // request line has fewer than three parts.
        local.use { connection ->
            //请求首行包含三个元素
            //GET请求: GET http://httpbin.org/get HTTP/1.1
            //CONNECT请求: CONNECT httpbin.org:443 HTTP/1.1
            val firstLineSplit = getSplitLine(connection.getInputStream())
            if (firstLineSplit.size < 3) return
            val requestType = firstLineSplit[0]
            val urlString = firstLineSplit[1]
            val httpVersion = firstLineSplit[2]
            val url: URI?
            var port: Int
            val host: String
            // For CONNECT the target is host:port, so "httpbin.org:443" gives host httpbin.org and
            // port 443; with no colon part the port defaults to 443, and no URI is built.
            if (requestType == CONNECT) {
                val hostPort = urlString.split(":")
                host = hostPort[0]
                port = if (hostPort.size >= 2) {
                    // A non-numeric port throws NumberFormatException, which is not an
                    // IOException, so it leaves this method and is caught by the pool task in run.
                    hostPort[1].toInt()
                } else {
                    443
                }
                url = null
            } else {
                url = URI(urlString)
                host = url.host
                port = url.port
                if (port < 0) {
                    port = 80
                }
            }

            // use closes the outbound socket once the relay ends. needProtect compares with data
            // class equality, so a handler that returns a new ProxyInfo("a", 80, 0) for the same
            // input still counts as unchanged.
            Socket().use { server ->
                try {
                    //创建ProxyInfo进行规则解析
                    val info = ProxyInfo(host, port)
                    //交给ProxyHandler处理host，返回结果是否就是原始input决定needProtect
                    val process = mProxyHandler.onProcessHost(info)
                    //Socket创建回调
                    onServerSocketCreate(server, process, process == info)
                    //网络解析
                    val needIPDirect = NetworkManager.checkIPDirect(process.host)
                    // With direct IP, hostRewrite supplies the address for the host name;
                    // otherwise InetSocketAddress resolves the name itself.
                    val socketAddress = if (needIPDirect) {
                        //ip直连情况，使用dns映射，拿ip去访问
                        InetSocketAddress(NetworkManager.hostRewrite(process.host), process.port)
                    } else {
                        InetSocketAddress(process.host, process.port)
                    }
                    //连接服务器
                    onConnect(
                        process,
                        connection,
                        server,
                        socketAddress,
                        requestType,
                        url,
                        httpVersion,
                        needIPDirect
                    )

                } catch (e: IOException) {
                    e.printStackTrace()
                    val httpUrl = url?.toString() ?: "https://$urlString"
                    // A retry happens only when NetworkManager both allows one for this URL and
                    // classifies this IOException as one that direct IP may avoid.
                    if (NetworkManager.checkNetworkNeedRetry(httpUrl) &&
                        NetworkManager.networkExceptionAnalysis(httpUrl, e)
                    ) {
                        L.i("ProxyServer", "命中异常，尝试启用IP直连")
                        // The retry uses the original, unprocessed host and port, always goes
                        // through hostRewrite and passes needProtect true; an IOException thrown
                        // here is not caught in this method.
                        Socket().use {
                            //创建ProxyInfo进行规则解析
                            val info = ProxyInfo(host, port)
                            //Socket创建回调
                            onServerSocketCreate(it, info, true)
                            //使用dns映射，拿ip去访问
                            val socketAddress =
                                InetSocketAddress(NetworkManager.hostRewrite(info.host), info.port)
                            //连接服务器
                            onConnect(
                                info,
                                connection,
                                it,
                                socketAddress,
                                requestType,
                                url,
                                httpVersion, true
                            )
                        }
                    }
                }
            }
        }
    }

    private fun findAvailablePort(): Int {
        // Probes upward from the configured base port, opening and closing a ServerSocket on each;
        // the first port that binds is returned, or -1 once 65534 has failed.
        var port = NetworkManager.sConfig.basePort
        //1024-65535的用户端口
        while (port <= 65534) {
            var socket: ServerSocket? = null
            try {
                socket = ServerSocket(port, 1024, mListenAddress)
                socket.close()
                return socket.localPort
            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    socket?.close()
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }
            }
            port++
        }
        return -1
    }

    private fun getSplitLine(inputStream: InputStream): Array<String> {
        return try {
            // Reads only the first request line and leaves the headers in the stream for the later
            // ProxyHelper calls; a read failure yields an empty array, which connect treats as too
            // short and returns.
            val line = ProxyHelper.getLine(inputStream)
            //按空格分割，链接地址中不会有空格
            line.split(" ").toTypedArray()
        } catch (e: IOException) {
            e.printStackTrace()
            arrayOf()
        }
    }

    @WorkerThread
    private fun onConnect(
        info: ProxyInfo,
        connection: Socket,
        server: Socket,
        socketAddress: SocketAddress,
        requestType: String,
        url: URI?,
        httpVersion: String,
        needIPDirect: Boolean
    ) {
        //ip直连最多等待5s
        if (needIPDirect) {
            // Timeouts are in milliseconds; a timeout raises an IOException, which connect's catch
            // may turn into a direct-IP retry.
            server.connect(socketAddress, 5000)
        } else {
            server.connect(socketAddress, 2500)
        }
        // For CONNECT the client's headers are skipped and a 200 line is sent so the client can
        // start its tunnel; other methods get their request forwarded, which relies on url, built
        // in connect for every non-CONNECT request.
        if (requestType == CONNECT) {
            ProxyHelper.skipToRequestBody(connection)
            //服务器回复HttpOK
            ProxyHelper.sendLine(connection, HTTP_OK)
        } else { //不是CONNECT则将请求转发给服务器
            ProxyHelper.sendAugmentedRequestToHost(
                connection, server, requestType,
                url!!, httpVersion
            )
        }
        //互相连接到对方
        // A plain request's reply goes back marked "Connection: close", as the proxy closes each
        // connection after one reply (a client keeping it would meet "Unexpected end of file").
        SocketConnect.connect(connection, server, info, mProxyHandler,
            if (requestType == CONNECT || info.obfuscateKey != 0) null
            else { { ProxyHelper.sendReplyHeadToClient(server, connection) } })
    }

    /**
     * The bind address for the server socket and the port probe; subclasses may override it.
     */
    @WorkerThread
    open fun initListenAddress(): InetAddress {
        return InetAddress.getByName("127.0.0.1")
    }

    /**
     * The address stored in mAddress and reported to the listener through onSuccess.
     */
    @WorkerThread
    open fun initLocalProxyAddress(): InetAddress {
        return InetAddress.getByName("127.0.0.1")
    }

    /**
     * Called for each outbound socket before it connects, with needProtect true when the handler
     * left the target unchanged and on the direct-IP retry; empty here, for subclasses.
     */
    open fun onServerSocketCreate(server: Socket, proxyInfo: ProxyInfo, needProtect: Boolean) {}

    fun onFailure() {
        mListener?.onFailure()
    }

    fun onSuccess(address: InetAddress, port: Int) {
        mListener?.onSuccess(address.hostAddress, port)
    }

    /**
     * The target of one proxied connection; a non-zero third field makes onConnect pass no
     * reply-head action to SocketConnect.
     */
    data class ProxyInfo(val host: String, val port: Int, var obfuscateKey: Int = 0)

    /**
     * onProcessHost may return a new target; onProcessData receives each chunk read in either
     * direction and returns the bytes to write, of which only the first length are written.
     */
    interface ProxyHandler {
        fun onProcessHost(proxyInfo: ProxyInfo): ProxyInfo
        fun onProcessData(proxyInfo: ProxyInfo, data: ByteArray, length: Int): ByteArray
    }

    override fun run() {
        try {
            // The listen address must be set before the port probe, which binds to it, and success
            // is reported only after the real server socket is bound.
            mListenAddress = initListenAddress()
            mPort = findAvailablePort()
            serverSocket = ServerSocket(mPort, 50, mListenAddress)
            mAddress = initLocalProxyAddress()
            if (mAddress == null) {
                onFailure()
                stopServer()
                return
            } else {
                onSuccess(mAddress!!, mPort)
            }
            // accept blocks until a client arrives; stopServer closes the socket, so accept
            // throws, and with the flag now false the loop exits without logging.
            while (mIsRunning) {
                try {
                    val connection = serverSocket!!.accept()
                    mThreadExecutor.execute {
                        try {
                            connect(connection)
                        } catch (e: Throwable) {
                            // Errors after a stop come from sockets that are already closed, so
                            // they are not printed.
                            if (mIsRunning) {
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: IOException) {
                    if (mIsRunning) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (ignored: IOException) {
            ignored.printStackTrace()
            onFailure()
        }
        // Reached after the loop ends or after an IOException during startup, so the socket and
        // address are cleared before the thread finishes.
        stopServer()
    }

    fun startServer() {
        // A non-null address means the server is already up, so its address is reported again
        // instead of starting the thread. A start still under way reports its own address.
        val mAddress = this.mAddress
        if (mAddress == null) {
            if (!mIsRunning) {
                // A stopped run ends with its own stopServer, so it finishes before the next begins.
                mRunThread?.join()
                // Set before the start so that run's loop sees it as true, and so that a second
                // call made before mAddress is set does nothing.
                mIsRunning = true
                mRunThread = Thread(this).also { it.start() }
            }
        } else {
            onSuccess(mAddress, mPort)
        }
    }

    @Synchronized
    fun stopServer() {
        // Synchronized so that run's own final call and an outside call cannot close the socket at
        // the same time; clearing mAddress lets the next startServer begin a fresh run.
        mIsRunning = false
        mAddress = null
        if (serverSocket != null) {
            try {
                serverSocket!!.close()
                serverSocket = null
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
