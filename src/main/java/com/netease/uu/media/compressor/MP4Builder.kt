package com.netease.uu.media.compressor

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.nio.ByteBuffer

/**
 * Writes the compressed movie through MediaMuxer. Compressor adds the audio track first and the
 * video track only when the encoder reports its format, while audio samples already flow: so the
 * muxer starts when the video track is added, and audio samples written before are kept in memory
 * and written then.
 */
class MP4Builder {
    private class Pending(val track: Int, val data: ByteArray, val info: MediaCodec.BufferInfo)

    private var muxer: MediaMuxer? = null
    private val formats = ArrayList<MediaFormat>()
    private val muxerTracks = HashMap<Int, Int>()
    private val pending = ArrayList<Pending>()
    private var started = false

    fun createMovie(movie: Mp4Movie): MP4Builder {
        val file = movie.cacheFile ?: throw IllegalArgumentException("no output file")
        muxer = MediaMuxer(file.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4).also {
            it.setOrientationHint(movie.rotation)
        }
        return this
    }

    /** Returns the track's index; adding the video track (isAudio false) starts the muxer. */
    fun addTrack(format: MediaFormat, isAudio: Boolean): Int {
        formats.add(format)
        val index = formats.size - 1
        if (!isAudio && !started) start()
        return index
    }

    /** A track's format known better later (an encoder's output format) replaces it before the start. */
    fun updateTrackFormat(track: Int, format: MediaFormat) {
        if (!started && track in formats.indices) formats[track] = format
    }

    private fun start() {
        val m = muxer ?: return
        formats.forEachIndexed { i, f -> muxerTracks[i] = m.addTrack(f) }
        m.start()
        started = true
        for (p in pending) m.writeSampleData(muxerTracks[p.track]!!, ByteBuffer.wrap(p.data), p.info)
        pending.clear()
    }

    fun writeSampleData(track: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo, isAudio: Boolean) {
        if (track < 0 || info.size <= 0) return
        buffer.position(info.offset)
        buffer.limit(info.offset + info.size)
        if (started) {
            muxer?.writeSampleData(muxerTracks[track]!!, buffer, info)
            return
        }
        val copy = ByteArray(info.size)
        buffer.get(copy)
        val i = MediaCodec.BufferInfo()
        i.set(0, info.size, info.presentationTimeUs, info.flags)
        pending.add(Pending(track, copy, i))
    }

    fun finishMovie() {
        val m = muxer ?: return
        muxer = null
        try {
            if (started) m.stop()
        } finally {
            m.release()
        }
    }
}
