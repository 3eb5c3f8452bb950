package com.netease.uu.media.compressor

import android.graphics.Point

/**
 * Target size and bitrate of a compressed post video (Compressor.CompressVideoInfo). The frame keeps
 * its aspect ratio and is scaled down, never up, so that its long side is at most 1280 and its short
 * side at most 720; both sides are rounded down to even numbers, as the H.264 encoder needs.
 */
object CompressConfig {
    private const val MAX_LONG_SIDE = 1280
    private const val MAX_SHORT_SIDE = 720
    private const val MAX_BITRATE = 2000 * 1000

    @JvmStatic
    fun getDstSize(width: Int, height: Int): Point {
        if (width <= 0 || height <= 0) return Point(0, 0)
        val long = maxOf(width, height)
        val short = minOf(width, height)
        val scale = minOf(1.0, MAX_LONG_SIDE.toDouble() / long, MAX_SHORT_SIDE.toDouble() / short)
        return Point((width * scale).toInt() and 1.inv(), (height * scale).toInt() and 1.inv())
    }

    /**
     * The source bitrate scaled by the pixel ratio of target to source, at most 2 Mbit/s; an unknown
     * source bitrate (0) gives the maximum.
     */
    @JvmStatic
    fun makeVideoBitrate(originWidth: Int, originHeight: Int, originBitrate: Int, dstWidth: Int, dstHeight: Int): Int {
        val originPixels = originWidth.toLong() * originHeight
        if (originBitrate <= 0 || originPixels <= 0) return MAX_BITRATE
        val scaled = originBitrate.toLong() * dstWidth * dstHeight / originPixels
        return minOf(scaled, MAX_BITRATE.toLong()).toInt()
    }
}
