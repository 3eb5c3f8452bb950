/*
 * Each step() call does at most one input feed, one decoded-buffer transfer and a full drain of
 * ready encoder output, so the caller loops on step() until it returns true. The stages finish in
 * order, extractorDone then decoderDone then done, each carried along by the end-of-stream flag.
 * setStartTime is meant to be called before the first step, getFormat gives the track format the
 * muxer can add up front, and release frees both codecs and the extractor.
 */
package com.netease.uu.media.compressor

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat

/**
 * Re-encodes an audio track that can't be copied as it is (not AAC or MPEG audio) into AAC: its own
 * extractor (track already selected) feeds a decoder, whose PCM feeds an AAC encoder, whose output
 * step() writes to the movie. Samples before the start time are skipped.
 */
class AudioRecorder(inputFormat: MediaFormat, private val extractor: MediaExtractor, private val trackIndex: Int) {
    private val decoder: MediaCodec = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME)!!)
    private val encoder: MediaCodec
    private val outputFormat: MediaFormat
    private val info = MediaCodec.BufferInfo()
    private var startTimeUs = 0L
    private var extractorDone = false
    private var decoderDone = false
    private var done = false

    init {
        val sampleRate = inputFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        val channels = inputFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        // The output keeps the input's sample rate and channel count, encoded as AAC LC at 128
        // kbit/s with input buffers of up to 64 KiB.
        outputFormat = MediaFormat.createAudioFormat(Compressor.AUIDO_MIME_TYPE, sampleRate, channels).apply {
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_BIT_RATE, 128 * 1000)
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 64 * 1024)
        }
        decoder.configure(inputFormat, null, null, 0)
        decoder.start()
        encoder = MediaCodec.createEncoderByType(Compressor.AUIDO_MIME_TYPE)
        encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        encoder.start()
    }

    fun setStartTime(timeUs: Long) {
        startTimeUs = timeUs
        // A start of 0 leaves the extractor where it is; a later start seeks to the sync sample
        // before it, so some earlier samples get decoded and are then dropped in
        // moveDecodedToEncoder.
        if (timeUs > 0) extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
    }

    fun getFormat(): MediaFormat = outputFormat

    /** Moves the pipeline one step on; true once the encoder has put out its end of stream. */
    fun step(muxer: MP4Builder, dstTrackIndex: Int): Boolean {
        if (done) return true
        feedDecoder()
        moveDecodedToEncoder()
        drainEncoder(muxer, dstTrackIndex)
        return done
    }

    private fun feedDecoder() {
        if (extractorDone) return
        val index = decoder.dequeueInputBuffer(TIMEOUT_US)
        if (index < 0) return
        val buffer = decoder.getInputBuffer(index)!!
        // A sample from another track is treated like the end of data (-1), so the decoder gets
        // its end-of-stream flag either way.
        val size = if (extractor.sampleTrackIndex == trackIndex) extractor.readSampleData(buffer, 0) else -1
        if (size < 0) {
            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
            extractorDone = true
        } else {
            decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, extractor.sampleFlags)
            extractor.advance()
        }
    }

    private fun moveDecodedToEncoder() {
        if (decoderDone) return
        val out = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
        if (out < 0) return
        val eos = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
        // Decoded audio before the start time is released unused, but the end-of-stream buffer
        // always goes on, even if empty, so the encoder can finish.
        if ((info.size > 0 && info.presentationTimeUs >= startTimeUs) || eos) {
            val inIndex = encoder.dequeueInputBuffer(TIMEOUT_US * 10)
            if (inIndex < 0) return // the decoded buffer stays with the decoder and is offered again
            val src = decoder.getOutputBuffer(out)!!
            val dst = encoder.getInputBuffer(inIndex)!!
            // An empty end-of-stream buffer queues 0 bytes; otherwise the copy is capped at the
            // room in the encoder's input buffer.
            val size = if (eos && info.size <= 0) 0 else minOf(info.size, dst.remaining())
            src.position(info.offset)
            src.limit(info.offset + size)
            dst.put(src)
            // Times are moved so the output starts near zero: with a 2,000,000 µs start, a sample
            // at 2,500,000 µs is queued at 500,000 µs.
            encoder.queueInputBuffer(inIndex, 0, size, info.presentationTimeUs - startTimeUs, if (eos) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
        }
        decoder.releaseOutputBuffer(out, false)
        if (eos) decoderDone = true
    }

    private fun drainEncoder(muxer: MP4Builder, dstTrackIndex: Int) {
        while (true) {
            val out = encoder.dequeueOutputBuffer(info, TIMEOUT_US)
            // The format the encoder reports goes to the muxer's track before any sample, and the
            // drain goes on.
            if (out == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                muxer.updateTrackFormat(dstTrackIndex, encoder.outputFormat)
                continue
            }
            if (out < 0) return
            val data = encoder.getOutputBuffer(out)!!
            // Codec config buffers and empty buffers are not written as samples.
            if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && info.size > 0) {
                muxer.writeSampleData(dstTrackIndex, data, info, true)
            }
            encoder.releaseOutputBuffer(out, false)
            if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                done = true
                return
            }
        }
    }

    fun release() {
        // stop() throws IllegalStateException when the codec is not running; catching it lets
        // release() still run.
        try { decoder.stop() } catch (e: IllegalStateException) { e.printStackTrace() }
        decoder.release()
        try { encoder.stop() } catch (e: IllegalStateException) { e.printStackTrace() }
        encoder.release()
        // The extractor passed in is released here too, so the caller must not use it afterwards.
        extractor.release()
    }

    private companion object {
        /**
         * Waits 2.5 ms for a codec buffer; the wait for encoder input is ten times longer, 25 ms.
         */
        const val TIMEOUT_US = 2500L
    }
}
