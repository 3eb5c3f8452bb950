package com.netease.ps.network.http

import com.netease.ps.network.NetworkManager
import com.netease.ps.network.utils.L
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.Proxy
import java.net.Socket
import java.net.URI
import java.net.URL

/** Line-level HTTP helpers of the local proxy, and the DNS check behind IP-direct. */
object ProxyHelper {
    private const val TAG = "ProxyHelper"

    /** One line, read byte by byte up to LF (CR dropped), so nothing after it is consumed. */
    @Throws(IOException::class)
    fun getLine(input: InputStream): String {
        val line = StringBuilder()
        var b = input.read()
        while (b >= 0 && b != '\n'.code) {
            if (b != '\r'.code) line.append(b.toChar())
            b = input.read()
        }
        return line.toString()
    }

    /** Reads and drops the client's remaining header lines, up to the empty line. */
    @Throws(IOException::class)
    fun skipToRequestBody(connection: Socket) {
        val input = connection.getInputStream()
        while (getLine(input).isNotEmpty()) {
            // header dropped
        }
    }

    /** Writes the text and an empty line ending the reply head. */
    @Throws(IOException::class)
    fun sendLine(socket: Socket, line: String) {
        socket.getOutputStream().apply {
            write(line.toByteArray(Charsets.UTF_8))
            write("\r\n".toByteArray(Charsets.UTF_8))
            flush()
        }
    }

    /**
     * Forwards a plain-HTTP proxy request: the request line with the path only, the client's
     * headers less Connection/Proxy-Connection, then "Connection: close".
     */
    @Throws(IOException::class)
    fun sendAugmentedRequestToHost(client: Socket, server: Socket, requestType: String, url: URI, httpVersion: String) {
        val out = server.getOutputStream()
        val target = StringBuilder(url.rawPath?.takeIf { it.isNotEmpty() } ?: "/")
        url.rawQuery?.let { target.append('?').append(it) }
        val head = StringBuilder("$requestType $target $httpVersion\r\n")
        val input = client.getInputStream()
        var line = getLine(input)
        while (line.isNotEmpty()) {
            val key = line.substringBefore(':').trim()
            if (!key.startsWith("connection", true) && !key.startsWith("proxy-connection", true)) {
                head.append(line).append("\r\n")
            }
            line = getLine(input)
        }
        head.append("Connection: close\r\n\r\n")
        out.write(head.toString().toByteArray(Charsets.ISO_8859_1))
        out.flush()
    }

    /** Passes the server's reply head to the client, its Connection/Keep-Alive lines replaced by "Connection: close". */
    @Throws(IOException::class)
    fun sendReplyHeadToClient(server: Socket, client: Socket) {
        val input = server.getInputStream()
        val head = StringBuilder(getLine(input)).append("\r\n")
        var line = getLine(input)
        while (line.isNotEmpty()) {
            val key = line.substringBefore(':').trim()
            if (!key.equals("connection", true) && !key.equals("keep-alive", true)) {
                head.append(line).append("\r\n")
            }
            line = getLine(input)
        }
        head.append("Connection: close\r\n\r\n")
        client.getOutputStream().apply {
            write(head.toString().toByteArray(Charsets.ISO_8859_1))
            flush()
        }
    }

    /**
     * Asks the 204 URL without the proxy: a 204 means the host resolves again, so its IP-direct
     * state is cleared; a failure is analysed as for any request.
     */
    fun checkDnsAvailable(url204: String) {
        Thread {
            var conn: HttpURLConnection? = null
            try {
                conn = URL(url204).openConnection(Proxy.NO_PROXY) as HttpURLConnection
                conn.connectTimeout = 5000
                conn.readTimeout = 5000
                if (conn.responseCode == HttpURLConnection.HTTP_NO_CONTENT) {
                    NetworkManager.setDnsOK(URL(url204).host)
                    L.i(TAG, "DNS可用: $url204")
                }
            } catch (e: IOException) {
                NetworkManager.networkExceptionAnalysis(url204, e)
            } finally {
                conn?.disconnect()
            }
        }.start()
    }
}
