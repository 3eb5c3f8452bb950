/*
 * Compresses local videos to H.264 by reading the source with MediaExtractor, decoding frames onto
 * a surface, re-encoding them through the encoder's input surface and writing the result with
 * MP4Builder. When the metadata shows that size, bitrate and rotation would not change, it copies
 * the file as is. startCompress runs a list of items one after another on the main thread, and
 * compressJob runs a single item. Both hand off to compressWithContext, which moves the blocking
 * work in compressInner to the IO dispatcher and posts progress back to Main. The volatile
 * isRunning flag is shared by every run: cancel() clears it and the encode loops poll it.
 * CompressVideoInfo turns retriever metadata into target values, and the Status and ErrMsg
 * constants together make up each Result.
 */
package com.netease.uu.media.compressor

import android.content.Context
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import com.netease.ps.framework.utils.VersionUtils
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.model.media.MultiMediaInfo
import com.netease.uu.utils.UriUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 只支持视频压缩
 */
class Compressor {
    /**
     * All state lives in this companion, so there is one job reference and one isRunning flag for
     * the whole process. Calling cancel() stops whichever encode loop is currently polling the
     * flag.
     */
    companion object {
        private const val VIDEO_MIME_TYPE = "video/avc" // H.264 Advanced Video
        const val AUIDO_MIME_TYPE = "audio/mp4a-latm" // AAC AUDIO
        /**
         * The timeout is in microseconds, as MediaCodec dequeue calls expect. A short wait keeps
         * each pass brief, so the loops recheck isRunning often.
         */
        private const val MEDIA_CODEC_DEFAULT_TIMEOUT = 100L
        private const val MIN_WIDTH = 360
        private const val MIN_HEIGHT = 640

        /**
         * This holds only the batch launched by startCompress. Jobs returned by compressJob are
         * not stored here.
         */
        private var job: Job? = null
        /**
         * It is written from the main or default dispatcher and read on the IO thread inside
         * compressInner's loops, so writes must be visible across threads.
         */
        @Volatile
        private var isRunning = false

        /**
         * 转码的任务执行
         */
        fun startCompress(
            context: Context,
            mediaList: List<MultiMediaInfo>,
            listener: OnCompressListener?
        ) {
            // The previous job reference is overwritten without being cancelled.
            job = compressJobs(context, mediaList, listener)
        }

        fun cancel() {
            // Cancelling the coroutine alone cannot interrupt compressInner, because that code is
            // blocking and has no suspension points. Clearing isRunning is what makes the encode
            // loop return CompressCanceled at its next check.
            job?.cancel()
            isRunning = false
        }

        fun isRunning(): Boolean {
            return isRunning
        }

        private fun compressJobs(
            context: Context,
            mediaList: List<MultiMediaInfo>,
            listener: OnCompressListener?
        ): Job {
            // Items run strictly in order. compressWithContext suspends until the IO work returns,
            // so onCompleted, onFailed and onSuccess here all run on the main thread.
            return GlobalScope.launch(Dispatchers.Main) {
                isRunning = true
                mediaList.forEachIndexed { index, multiMediaInfo ->
                    val outputUri = getCompressCacheVideoPath(context)
                    // If the cache file cannot be created, the whole batch stops and later items
                    // get no callback.
                    if (outputUri == null) {
                        listener?.onFailed(
                            index,
                            Result(Status.CreateCacheFileFailed, ErrMsg.CreateCacheFileFailed)
                        )
                        return@launch
                    }
                    isRunning = true
                    val result =
                        compressWithContext(index, context, multiMediaInfo, outputUri, listener)
                    // The flag is false between items and is raised again before the next one
                    // starts.
                    isRunning = false
                    // compressInner attaches info only for these two statuses, which is why the
                    // non-null assertion below holds.
                    if (result.status == Status.OK || result.status == Status.NoNeedCompress) {
                        listener?.onCompleted(
                            index,
                            result.info!!,
                            outputUri
                        )
                        // onSuccess fires once the last item has completed, whether it was
                        // re-encoded or just copied.
                        if (index + 1 == mediaList.size) {
                            listener?.onSuccess()
                        }
                    } else {
                        // The first failure ends the batch, so onSuccess never fires for it.
                        listener?.onFailed(index, result)
                        return@launch
                    }
                }
            }
        }

        /**
         * 转码的全部过程，异步方式，协程类型在于线程
         * 该方法不会负责创建输出文件，外部调用该方法前请确保
         */
        fun compressJob(
            index: Int,
            context: Context,
            source: MultiMediaInfo,
            dstPath: String,
            listener: OnCompressListener?
        ): Job {
            // With no dispatcher given, this runs on Dispatchers.Default, so onCompleted and
            // onFailed arrive off the main thread; progress and cancel callbacks are still posted
            // to Main by compressWithContext. dstPath must already exist as a file, otherwise the
            // result is ParamsError.
            return GlobalScope.launch {
                isRunning = true
                val result = compressWithContext(index, context, source, dstPath, listener)
                isRunning = false
                if (result.status == Status.OK || result.status == Status.NoNeedCompress) {
                    listener?.onCompleted(
                        index,
                        result.info!!,
                        dstPath
                    )
                } else {
                    listener?.onFailed(index, result)
                }
            }
        }

        /**
         * 转码的全部过程，同步方式，协程类型在于线程
         * 该方法不会负责创建输出文件，外部调用该方法前请确保
         */
        private suspend fun compressWithContext(
            index: Int,
            context: Context,
            source: MultiMediaInfo,
            dstPath: String,
            listener: OnCompressListener?
        ): Result {
            // The adapter adds the item index and posts each callback to Main as a new coroutine,
            // so the encode loop never waits on UI work.
            return withContext(Dispatchers.IO) {
                compressInner(context, source, dstPath, object : OnProgressListener {
                    override fun onCanceled() {
                        GlobalScope.launch(Dispatchers.Main) {
                            listener?.onCanceled()
                        }
                    }

                    override fun onProgress(progress: Float) {
                        GlobalScope.launch(Dispatchers.Main) {
                            listener?.onProgress(index, progress)
                        }
                    }
                })
            }
        }

        /**
         * 转码的内部具体实现
         * 该方法不会负责创建输出文件，外部调用该方法前请确保
         */
        private fun compressInner(
            context: Context,
            source: MultiMediaInfo,
            dstPath: String,
            listener: OnProgressListener?
        ): Result {
            // The checks run in order: source readable, metadata readable, destination present,
            // info valid. Each failure returns before any codec or extractor is created.
            if (!source.isValidLocalFile()) {
                return Result(Status.FileCantRead, ErrMsg.FileCantRead)
            }

            val retriever = MediaMetadataRetriever()
            try {
                // Only IllegalArgumentException is caught here; the retriever is released on both
                // the failure and the success path.
                retriever.setDataSource(context, source.getUri())
            } catch (e: IllegalArgumentException) {
                retriever.release()
                return Result(Status.UnknownMedia, ErrMsg.UnknownMedia)
            }
            // CompressVideoInfo reads every value it needs in its constructor, so the retriever
            // can be released right after.
            val result = CompressVideoInfo(retriever)
            retriever.release()
            val dstFile = File(dstPath)
            // The destination must already exist as a regular file, because this method never
            // creates it.
            if (!dstFile.exists() || !dstFile.isFile || !result.isValid()) {
                return Result(Status.ParamsError, ErrMsg.ParamsError)
            }
            val mediaExtractor = MediaExtractor()
            mediaExtractor.setDataSource(context, source.getUri(), null)

            // This is the first video track, or -5 when none is found.
            val trackIndex = getTrackIndex(mediaExtractor, true)
            var avcProfileIsSupport = false
            if (trackIndex >= 0) {
                val format = mediaExtractor.getTrackFormat(trackIndex)
                val mime = format.getString(MediaFormat.KEY_MIME)
                // Despite the name, the flag becomes true when the video track is not video/avc,
                // and that forces a re-encode even if needCompress is false.
                if (mime != VIDEO_MIME_TYPE) {
                    avcProfileIsSupport = true
                }
            }
            var copyFile = false
            // In the copy path, the bytes are copied unchanged and dstFileSize comes from the
            // descriptor's statSize rather than from reading the output file.
            if (!result.needCompress && !avcProfileIsSupport) {
                context.contentResolver.openFileDescriptor(source.getUri(), "r")?.let {
                    copyTo(FileInputStream(it.fileDescriptor), File(dstPath))
                    result.dstFileSize = it.statSize
                }
                copyFile = true
            }

            if (copyFile) {
                mediaExtractor.release()
                FeedbackLogger.getInstance()
                    .info("COMMUNITY", "video not need compress.($result)")
                // The info is still returned so the caller gets the target size and bitrate.
                return Result(Status.NoNeedCompress, ErrMsg.NoNeedCompress, result)
            } else {
                val outputMp4File = dstFile
                // The audio track is looked up on the same extractor and may be -5.
                var audioTrackIndex = getTrackIndex(mediaExtractor, false)

                val mp4Movie = Mp4Movie()
                // The muxer writes into the destination file; its length is read after finishMovie
                // to fill dstFileSize.
                mp4Movie.setCacheFile(outputMp4File)
                mp4Movie.setRotation(result.dstRotation)
                val mediaMuxer = MP4Builder().createMovie(mp4Movie)
                val bufferInfo = MediaCodec.BufferInfo()
                // At first only the video track is selected. The audio track joins this extractor
                // below only in the direct-copy case.
                mediaExtractor.selectTrack(trackIndex)
                mediaExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                val inputFormat = mediaExtractor.getTrackFormat(trackIndex)

                // The encoder takes the target width, height and bitrate, plus the source frame
                // rate and I-frame interval when the source has them.
                val outputFormat = newVideoMediaFormat(result, inputFormat)
                val mediaEncoder = MediaCodec.createEncoderByType(VIDEO_MIME_TYPE)
                var encoderInputSurface: InputSurface? = null
                var outputSurface: OutputSurface? = null
                var mediaDecoder: MediaCodec? = null
                var audioRecorder: AudioRecorder? = null
                var resultCode = Status.OK
                try {
                    /*调用 MediaCodec.configure()方法将特定格式关联到一个编码器,
                    并通过 MediaCodec.start()方法开始编解码.*/
                    mediaEncoder.configure(
                        outputFormat,
                        null,
                        null,
                        MediaCodec.CONFIGURE_FLAG_ENCODE
                    )

                    // Because the encoder reads frames from a surface instead of input buffers,
                    // createInputSurface must be called after configure and before start.
                    encoderInputSurface = InputSurface(mediaEncoder.createInputSurface())
                    encoderInputSurface.makeCurrent()

                    mediaEncoder.start()

                    // The decoder type comes from the source track's mime; the assertion assumes
                    // the mime key is present.
                    mediaDecoder =
                        MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME)!!)
                    outputSurface = OutputSurface()
                    // Decoded frames go to OutputSurface, so decoder output buffers are released
                    // with render set to true rather than read.
                    mediaDecoder.configure(
                        inputFormat,
                        outputSurface.getSurface(),
                        null,
                        0
                    )
                    mediaDecoder.start()

                    var audioTwoCopy = false
                    var audioDecoderOutputBufSize = 0
                    var audioInputDoneReceived = false //音频是否结束
                    // -5 marks that no audio track has been added to the muxer.
                    var dstAudioTrackIndex = -5
                    var audioBuffer: ByteBuffer? = null
                    if (audioTrackIndex >= 0) {
                        val audioFormat = mediaExtractor.getTrackFormat(audioTrackIndex)
                        val mime = audioFormat.getString(MediaFormat.KEY_MIME)
                        // AAC and audio/mpeg samples are copied into the muxer unchanged. Any
                        // other audio format goes through an AudioRecorder, which is stepped once
                        // per outer pass.
                        audioTwoCopy = mime == AUIDO_MIME_TYPE || mime == "audio/mpeg"
                        // A track reported as audio/unknown drops audio from the output entirely.
                        if (mime == "audio/unknown") {
                            audioTrackIndex = -1
                        }
                        if (audioTrackIndex >= 0) {
                            if (!audioTwoCopy) {
                                val audioExtractor = MediaExtractor()
                                // A second extractor opened from source.url reads audio, so audio
                                // reads do not move the video extractor's position.
                                audioExtractor.setDataSource(source.url)
                                audioExtractor.selectTrack(audioTrackIndex)
                                audioExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                                audioRecorder =
                                    AudioRecorder(audioFormat, audioExtractor, audioTrackIndex)
                                audioRecorder.setStartTime(0)
                                dstAudioTrackIndex = mediaMuxer.addTrack(audioRecorder.getFormat(), true)
                            } else {
                                // In direct copy, the source audio format is added unchanged and
                                // the track is selected on the main extractor. That extractor then
                                // yields audio and video samples interleaved.
                                dstAudioTrackIndex = mediaMuxer.addTrack(audioFormat, true)
                                mediaExtractor.selectTrack(audioTrackIndex)
                                try {
                                    // getInteger throws when the key is missing; that is caught,
                                    // and the size then falls back to 65536.
                                    audioDecoderOutputBufSize = audioFormat.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                if (audioDecoderOutputBufSize <= 0) {
                                    audioDecoderOutputBufSize = 65536
                                }
                                audioBuffer = ByteBuffer.allocateDirect(audioDecoderOutputBufSize)
                                // After the second track is selected, the extractor is seeked back
                                // so both tracks start from the beginning.
                                mediaExtractor.seekTo(0, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)
                            }
                        }
                    }
                    // With no audio, audio counts as done from the start. With an AudioRecorder,
                    // the result of each step updates this flag.
                    audioInputDoneReceived = audioTrackIndex < 0


                    // 视频源是否读取完毕
                    var inputDone = false
                    // 视频转码是否结束
                    var outputDone = false

                    // 视频输出的TrackIndex,用以写入数据到mp4容器中
                    var outputTrackIndex = -5
                    // Counts the bytes of parameter sets the encoder prepends to each key frame.
                    // It stays 0 unless the output format reports that it prepends them.
                    var gopSize = 0
                    // Only the first key frame is scanned for extra leading data.
                    var checkIFrame = true
                    // The loop ends once the encoder has emitted end of stream and, when an
                    // AudioRecorder is used, the recorder has reported it is done. In direct-copy
                    // mode audio rides on the shared extractor, so only the video end of stream
                    // matters.
                    while (!outputDone || (!audioTwoCopy && !audioInputDoneReceived)) {
                        if (!isRunning) {
                            // The return inside try still runs the finally block, which releases
                            // the codecs and finishes the movie; the returned result stays
                            // CompressCanceled.
                            listener?.onCanceled()
                            return Result(Status.CompressCanceled, ErrMsg.CompressCanceled)
                        }
                        if (!audioTwoCopy && audioRecorder != null) {
                            audioInputDoneReceived = audioRecorder.step(mediaMuxer, dstAudioTrackIndex)
                        }
                        if (!inputDone) {
                            // The value is -1 once the extractor has no samples left in its
                            // selected tracks.
                            val index = mediaExtractor.sampleTrackIndex // 采样数据所属轨道标示
                            if (audioTwoCopy && audioTrackIndex != -1 && index == audioTrackIndex) {
                                // When VersionUtils.v28AndAbove() holds, the sample size is
                                // checked and the buffer grows to fit. For example, a 70000-byte
                                // sample with a 65536-byte buffer gets a new 71024-byte buffer.
                                if (VersionUtils.v28AndAbove()) {
                                    val size: Long = mediaExtractor.sampleSize
                                    if (size > audioDecoderOutputBufSize) {
                                        audioBuffer = ByteBuffer.allocateDirect((size + 1024).toInt())
                                    }
                                }
                                if (audioBuffer != null) {
                                    inputDone = fillAudioTrackToDecoder(
                                        mediaExtractor, mediaMuxer, dstAudioTrackIndex,
                                        audioBuffer, bufferInfo, inputDone
                                    )
                                }
                            } else {
                                // Video samples, and the -1 end marker, go to
                                // fillVideoTrackToDecoder.
                                inputDone = fillVideoTrackToDecoder(
                                    mediaExtractor, index,
                                    trackIndex, mediaDecoder, inputDone
                                )
                            }
                        }
                        // In the drain loop, the encoder is polled first and polled again for as
                        // long as it returns anything other than TRY_AGAIN_LATER. The decoder is
                        // polled only once the encoder has nothing, so pending encoded data is
                        // written before another frame is rendered.
                        var decoderOutputAvailable = true
                        var encoderOutputAvailable = true
                        while (decoderOutputAvailable || encoderOutputAvailable) {
                            if (!isRunning) {
                                listener?.onCanceled()
                                return Result(Status.CompressCanceled, ErrMsg.CompressCanceled)
                            }
                            // 2. 编码器（MediaCodec）
                            val encoderOutputIndex =
                                mediaEncoder.dequeueOutputBuffer(
                                    bufferInfo,
                                    MEDIA_CODEC_DEFAULT_TIMEOUT
                                )
                            if (encoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                                // 编码器暂无输出，转去检查解码器
                                encoderOutputAvailable = false
                            } else if (encoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) { //输出格式发生变化。
                                val newFormat = mediaEncoder.outputFormat
                                // The -5 sentinel makes sure the video track is added only once,
                                // whether it comes from this format change or from a codec-config
                                // buffer below.
                                if (outputTrackIndex == -5) {
                                    // 把MediaCodec的outputFormat添加到MediaMuxer中
                                    outputTrackIndex = mediaMuxer.addTrack(newFormat, false)
                                    // 读取关键帧前附加的sps/pps长度
                                    if (newFormat.containsKey("prepend-sps-pps-to-idr-frames")
                                        && newFormat.getInteger("prepend-sps-pps-to-idr-frames") == 1
                                    ) {
                                        val csd0 = newFormat.getByteBuffer("csd-0")
                                        val csd1 = newFormat.getByteBuffer("csd-1")
                                        if (csd0 != null) {
                                            gopSize += csd0.limit()
                                        }
                                        if (csd1 != null) {
                                            gopSize += csd1.limit()
                                        }
                                    }
                                }
                            } else if (encoderOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) { // BufferChanged
                                // A buffers-changed notice needs no action; the encoder is simply
                                // polled again.
                                continue
                            } else if (encoderOutputIndex < 0) {
                                throw RuntimeException(
                                    "unexpected result from encoder.dequeueOutputBuffer: $encoderOutputIndex"
                                )
                            } else {
                                // EncodedBuffer 容错校验
                                val encodeData =
                                    mediaEncoder.getOutputBuffer(encoderOutputIndex)
                                        ?: throw RuntimeException("encoder output buffer is null")
                                // Samples of size 0 or 1 are not written, but they are still
                                // released and their end-of-stream flag is still checked.
                                if (bufferInfo.size > 1) {
                                    if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0) {
                                        // For example, a key frame at offset 0 with size 5000 and
                                        // gopSize 28 becomes offset 28 with size 4972.
                                        if (gopSize != 0 && (bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                            bufferInfo.offset += gopSize
                                            bufferInfo.size -= gopSize
                                        }
                                        // Scans the first 100 bytes for the start code 00 00 00
                                        // 01. When a second one is found at position a, everything
                                        // before it is skipped: codes at 0 and 24 give offset +=
                                        // 24 and size -= 24.
                                        if (checkIFrame && (bufferInfo.flags and MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                            if (bufferInfo.size > 100) {
                                                encodeData.position(bufferInfo.offset)
                                                val temp =
                                                    ByteArray(100)
                                                encodeData[temp]
                                                var nalCount = 0
                                                var a = 0
                                                while (a < temp.size - 4) {
                                                    if (temp[a].toInt() == 0 && temp[a + 1].toInt() == 0 && temp[a + 2].toInt() == 0 && temp[a + 3].toInt() == 1) {
                                                        nalCount++
                                                        if (nalCount > 1) {
                                                            bufferInfo.offset += a
                                                            bufferInfo.size -= a
                                                            break
                                                        }
                                                    }
                                                    a++
                                                }
                                            }
                                            // The flag is cleared after the first key frame even
                                            // when that frame is 100 bytes or smaller, so it is
                                            // never scanned again.
                                            checkIFrame = false
                                        }
                                        // 将編碼器的輸出寫入到MediaMuxer中
                                        mediaMuxer.writeSampleData(
                                            outputTrackIndex,
                                            encodeData,
                                            bufferInfo,
                                            false
                                        )
                                    } else if (outputTrackIndex == -5) {
                                        // When a codec-config buffer arrives before any track
                                        // exists, it is split at the last start code found by
                                        // scanning backwards. The bytes before it become csd-0 and
                                        // the rest becomes csd-1. For example, size 30 with the
                                        // code at 20..23 stops at a=23, giving a 20-byte csd-0 and
                                        // a 10-byte csd-1.
                                        val csd = ByteArray(bufferInfo.size)
                                        // 将编码数据从ByteBuffer（encodeData）中取出，放入到Mp4中
                                        encodeData.limit(bufferInfo.offset + bufferInfo.size)
                                        encodeData.position(bufferInfo.offset)
                                        encodeData[csd]
                                        var sps: ByteBuffer? = null
                                        var pps: ByteBuffer? = null
                                        var a = bufferInfo.size - 1
                                        // The scan stops at a=4, so a start code at offset 0 is
                                        // never used as the split point.
                                        while (a >= 0 && a > 3) {
                                            if (csd[a].toInt() == 1 && csd[a - 1].toInt() == 0 && csd[a - 2].toInt() == 0 && csd[a - 3].toInt() == 0) {
                                                //sps,pps skip
                                                sps = ByteBuffer.allocate(a - 3)
                                                pps =
                                                    ByteBuffer.allocate(bufferInfo.size - (a - 3))
                                                sps.put(csd, 0, a - 3)
                                                sps.position(0)
                                                pps.put(csd, a - 3, bufferInfo.size - (a - 3))
                                                pps.position(0)
                                                break
                                            }
                                            a--
                                        }
                                        val outputFormat =
                                            MediaFormat.createVideoFormat(
                                                VIDEO_MIME_TYPE,
                                                result.dstWidth,
                                                result.dstHeight
                                            )

                                        // If no split point is found, the track is added without
                                        // csd data. Config buffers that arrive after the track
                                        // exists are not written.
                                        if (sps != null && pps != null) {
                                            outputFormat.setByteBuffer("csd-0", sps)
                                            outputFormat.setByteBuffer("csd-1", pps)
                                        }
                                        outputTrackIndex =
                                            mediaMuxer.addTrack(outputFormat, false)
                                    }
                                }
                                // 编码是否结束
                                outputDone = (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0
                                // The end-of-stream flag is read before the buffer is released.
                                // Encoder output is never rendered, hence false.
                                mediaEncoder.releaseOutputBuffer(encoderOutputIndex, false)
                            }
                            // While the encoder keeps producing output or format changes, the loop
                            // stays on the encoder.
                            if (encoderOutputIndex != MediaCodec.INFO_TRY_AGAIN_LATER) {
                                continue
                            }
                            // 3. 解码器输出，渲染到编码器的输入Surface
                            val decoderOutputIndex =
                                mediaDecoder.dequeueOutputBuffer(
                                    bufferInfo,
                                    MEDIA_CODEC_DEFAULT_TIMEOUT
                                )
                            if (decoderOutputIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                                decoderOutputAvailable = false
                            } else if (decoderOutputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED
                                || decoderOutputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED
                            ) {
                                // Decoder format or buffer changes need no handling here, because
                                // frames reach the encoder through surfaces.
                                continue
                            } else if (decoderOutputIndex < 0) {
                                throw RuntimeException(
                                    "unexpected result from decoder.dequeueOutputBuffer: $decoderOutputIndex"
                                )
                            } else {
                                // Buffers of size zero, such as a bare end-of-stream buffer, are
                                // released without drawing anything.
                                val doRender = bufferInfo.size != 0
                                mediaDecoder.releaseOutputBuffer(decoderOutputIndex, doRender)
                                if (doRender) {
                                    try {
                                        // The frame is drawn onto the encoder's input surface, and
                                        // its timestamp is multiplied by 1000 from microseconds
                                        // before swapBuffers submits it.
                                        outputSurface.awaitNewImage()
                                        outputSurface.drawImage()
                                        val presentationTime = bufferInfo.presentationTimeUs * 1000
                                        encoderInputSurface.setPresentationTime(presentationTime)
                                        // presentationTimeUs / duration in ms is integer division,
                                        // then /10f gives a value from 0 to 100. For example,
                                        // 5,000,000 µs over 10,000 ms gives 500, then 50.0;
                                        // 1,234,567 µs gives 123, then 12.3.
                                        listener?.onProgress(bufferInfo.presentationTimeUs / result.duration / 10f)
                                        encoderInputSurface.swapBuffers()
                                    } catch (e: Exception) {
                                        // A frame that fails to draw is dropped and the loop
                                        // continues.
                                        e.printStackTrace()
                                    }
                                }
                                if ((bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                                    // The decoder's end of stream is passed on to the encoder. The
                                    // encoder then emits its own end-of-stream buffer, which sets
                                    // outputDone.
                                    mediaEncoder.signalEndOfInputStream()
                                    decoderOutputAvailable = false
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, including the RuntimeExceptions thrown in the loop, is logged
                    // and reported as Status.Exception once cleanup has run.
                    FeedbackLogger.getInstance()
                        .info("COMMUNITY", "compress occur exception:${e.message}")
                    e.printStackTrace()
                    resultCode = Status.Exception
                } finally { // 释放资源
                    // This cleanup runs on success, on exception and on a cancel return. The
                    // decoder is stopped before the encoder, the surfaces are released after both
                    // codecs, and the movie is finished last.
                    mediaExtractor.unselectTrack(trackIndex)
                    if (mediaDecoder != null) {
                        mediaDecoder.stop()
                        mediaDecoder.release()
                    }
                    mediaEncoder.stop()
                    mediaEncoder.release()
                    if (audioRecorder != null) {
                        audioRecorder.release()
                    }
                    if (encoderInputSurface != null) {
                        encoderInputSurface.release()
                    }
                    outputSurface?.release()
                    mediaExtractor.release()
                    try {
                        // A failure here also turns the outcome into Status.Exception. A cancel
                        // return keeps its CompressCanceled result.
                        mediaMuxer.finishMovie()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        resultCode = Status.Exception
                    }
                }
                if (resultCode == Status.Exception) {
                    return Result(Status.Exception, ErrMsg.Exception)
                }
                // 完成
                result.dstFileSize = outputMp4File.length()
                return Result(Status.OK, ErrMsg.OK, result)
            }
        }

        /**
         * 从 MediaExtractor 读取一帧音频数据，并写入到 MediaMuxer 对象中
         *
         * @param extractor            输入
         * @param mediaMuxer           输出
         * @param dstAudioTrackIndex   MediaMuxer中的轨道
         * @param audioBuffer          读取音频数据的缓存容器
         * @param info                 写入时使用的bufferInfo对象
         * @param inputDone            输入是否结束
         * @return 输入是否结束
         */
        @Throws(Exception::class)
        private fun fillAudioTrackToDecoder(
            extractor: MediaExtractor,
            mediaMuxer: MP4Builder,
            dstAudioTrackIndex: Int,
            audioBuffer: ByteBuffer,
            info: MediaCodec.BufferInfo,
            inputDone: Boolean
        ): Boolean {
            var output = inputDone
            // 直接读取音轨数据并写入muxer
            info.size = extractor.readSampleData(audioBuffer, 0)
            if (info.size >= 0) {
                info.presentationTimeUs = extractor.sampleTime
                extractor.advance()
            } else {
                info.size = 0
                output = true
            }
            if (info.size > 0) {
                info.offset = 0
                // Every copied audio sample is written with the key-frame flag.
                info.flags = MediaCodec.BUFFER_FLAG_KEY_FRAME
                mediaMuxer.writeSampleData(dstAudioTrackIndex, audioBuffer, info, true)
            }
            return output
        }

        /**
         * MediaExtractor 提取一帧数据并且送入MediaCodec
         *
         * @param extractor       MediaExtractor 输入
         * @param srcCurrentIndex MediaExtractor 当前提取图的轨道
         * @param srcVideoIndex   MediaExtractor 视频轨的下标
         * @param decoder         MediaCodec 解码器
         * @param inputDone       视频是否结束
         * @return 视频输入是否结束
         */
        private fun fillVideoTrackToDecoder(
            extractor: MediaExtractor,
            srcCurrentIndex: Int,
            srcVideoIndex: Int,
            decoder: MediaCodec,
            inputDone: Boolean
        ): Boolean {
            var output = inputDone
            // If the decoder has no free input buffer within the timeout, the method returns
            // without advancing, so the same sample is retried on the next pass.
            if (srcCurrentIndex == srcVideoIndex) {
                // 1. 想MediaCodec请求数据
                val len = decoder.dequeueInputBuffer(MEDIA_CODEC_DEFAULT_TIMEOUT)
                if (len < 0) {
                    return inputDone
                }
                val inputBuffer: ByteBuffer = decoder.getInputBuffer(len) ?: return inputDone
                // 2. MediaCodec获取数据，填充到缓存
                val sampleSize: Int = extractor.readSampleData(
                    inputBuffer,
                    0
                )
                if (sampleSize >= 0) {
                    decoder.queueInputBuffer(
                        len, 0, sampleSize,
                        extractor.sampleTime, 0
                    )
                    extractor.advance()
                } else {
                    // 4.队列数据不足，结束标志传入缓存队列
                    decoder.queueInputBuffer(
                        len, 0, 0, 0,
                        MediaCodec.BUFFER_FLAG_END_OF_STREAM
                    )
                    output = true
                }
            } else if (srcCurrentIndex == -1) {
                // 所有轨道数据读取完毕，向解码器送入结束标志
                val len: Int = decoder.dequeueInputBuffer(MEDIA_CODEC_DEFAULT_TIMEOUT)
                if (len < 0) {
                    return inputDone
                }
                decoder.queueInputBuffer(
                    len, 0, 0, 0,
                    MediaCodec.BUFFER_FLAG_END_OF_STREAM
                )
                output = true
            }
            // For a sample from any other track, the input state is returned unchanged.
            return output
        }

        @Throws(FileNotFoundException::class)
        private fun copyTo(input: FileInputStream, dstFile: File) {
            // Both streams are closed by use, even when the copy throws.
            input.use { fis ->
                dstFile.outputStream().use { fos ->
                    fis.copyTo(fos)
                }
            }
        }

        /**
         * Uses a fixed file name; a null result makes the batch fail with CreateCacheFileFailed.
         */
        private fun getCompressCacheVideoPath(context: Context): String? {
            return UriUtils.createVideoFile(
                context,
                "VID_compress_tmp.mp4"
            )
        }

        ///////////////////////////////////////////////////////////////////////////
        // helper method
        ///////////////////////////////////////////////////////////////////////////
        /**
         * 获取音轨或者视轨的下标,因为这是多媒体文件,所以音轨和视轨是共存的,该方法可以获得他们所在的下表
         *
         * @param extractor 媒体
         * @param isVideo   是否获取视轨
         * @return 下标，未找到时为-5
         */
        private fun getTrackIndex(extractor: MediaExtractor, isVideo: Boolean): Int {
            // -5 is the not-found value; callers check for an index of 0 or more.
            val trackIndex = -5
            extractor.apply {
                val trackCount = trackCount
                for (i in 0 until trackCount) {
                    val format = getTrackFormat(i)
                    val mime = format.getString(MediaFormat.KEY_MIME)
                    // The first track whose mime has the wanted prefix wins; later matches are
                    // ignored.
                    if (isVideo && mime?.startsWith("video/") == true
                        || !isVideo && mime?.startsWith("audio/") == true
                    ) {
                        return i
                    }
                }
            }
            return trackIndex
        }

        /**
         * 创建编码器格式
         *
         * @param compressVideoInfo 参数
         * @param sourceFormat      原视频轨的格式
         * @return 配置视频格式
         */
        private fun newVideoMediaFormat(
            compressVideoInfo: CompressVideoInfo, sourceFormat: MediaFormat
        ): MediaFormat {
            val outMultiMediaFormat =
                MediaFormat.createVideoFormat(
                    VIDEO_MIME_TYPE,
                    compressVideoInfo.dstWidth,
                    compressVideoInfo.dstHeight
                )
            // 配置视频输出参数，参照文档和原生的视频信息
            var frameRate = 25
            // When the source format lacks these keys, defaults of 25 fps and an I-frame interval
            // of 2 are used.
            if (sourceFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                frameRate = sourceFormat.getInteger(MediaFormat.KEY_FRAME_RATE)
            }
            var iFrameInterval = 2
            if (sourceFormat.containsKey(MediaFormat.KEY_I_FRAME_INTERVAL)) {
                iFrameInterval = sourceFormat.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL)
            }
            // 颜色格式
            outMultiMediaFormat.setInteger(
                MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface // Surface输入
            )
            // 比特率
            outMultiMediaFormat.setInteger(
                MediaFormat.KEY_BIT_RATE,
                compressVideoInfo.dstBitrate
            )
            // 帧率
            outMultiMediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
            // GOP
            outMultiMediaFormat.setInteger(
                MediaFormat.KEY_I_FRAME_INTERVAL,
                iFrameInterval
            )
            FeedbackLogger.getInstance()
                .info(
                    "COMMUNITY",
                    "compress video format info: $outMultiMediaFormat"
                )
            return outMultiMediaFormat
        }
    }

    /**
     * 匹配转码的结果状态
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Status {
        /**
         * Only OK and NoNeedCompress come with CompressVideoInfo attached by compressInner; every
         * other code is a failure with no info.
         */
        companion object {
            const val OK = 0
            const val NoNeedCompress = 1
            const val UnknownMedia = 2
            const val FileCantRead = 3
            const val ParamsError = 4
            const val Exception = 5
            const val CompressCanceled = 6
            const val CreateCacheFileFailed = 7
        }
    }


    @Retention(AnnotationRetention.SOURCE)
    annotation class ErrMsg {
        /**
         * Each message pairs by name with the Status code of the same name when compressInner
         * builds a Result.
         */
        companion object {
            const val OK = ""
            const val NoNeedCompress = "video not need compress"
            const val UnknownMedia =
                "media invalid or you don't have READ_EXTERNAL_STORAGE permission"
            const val FileCantRead = "media file cannot be accessed"
            const val ParamsError = "parameter error"
            const val Exception = "compress with exception"
            const val CompressCanceled = "compress has been canceled"
            const val CreateCacheFileFailed = "create compress cache video file failed"
        }
    }

    /**
     * info is left null for failure results.
     */
    data class Result(
        val status: Int,
        val error: String,
        var info: CompressVideoInfo? = null
    )

    /**
     * This internal callback lets compressInner report progress and cancellation without knowing
     * the item index or the thread.
     */
    interface OnProgressListener {
        fun onCanceled()
        fun onProgress(progress: Float)
    }

    /**
     * onSuccess is called only by startCompress batches, after the last item completes.
     */
    interface OnCompressListener {
        fun onCanceled()
        fun onSuccess()
        fun onCompleted(index: Int, info: CompressVideoInfo, dstUri: String)

        /**
         * @param result 结果，status表明结果状态
         */
        fun onFailed(index: Int, result: Result)

        /**
         * 正常情况下progress是根据每一帧的时间和总时长计算的，转码一帧才统计一次，所以该progress连续性可能较差
         * @param progress 范围：0~100
         */
        fun onProgress(index: Int, progress: Float)
    }

    /**
     * 用于记录转码文件的相关数值信息
     */
    class CompressVideoInfo(retriever: MediaMetadataRetriever) {
        /**
         * This is computed in initDstInfo; it stays false when the metadata is incomplete.
         */
        var needCompress = false
        var originHeight = 0
        var originWidth = 0
        var originBitrate = 0
        var originRotation = 0

        var dstWidth = 0
        var dstHeight = 0
        var dstBitrate = 0
        var dstRotation = 0
        /**
         * This is filled only after the copy or encode has finished.
         */
        var dstFileSize: Long = 0 // byte
        var duration: Long = 0 // ms

        /**
         * Fields are filled only when rotation, bitrate and duration are all present. Otherwise
         * everything stays 0, isValid fails and compressInner returns ParamsError. toInt and
         * toLong throw NumberFormatException on non-numeric text.
         */
        init {
            val height = retriever.extractMetadata(19) // 高度
            val width = retriever.extractMetadata(18) // 宽度
            val rotation = retriever.extractMetadata(24) // 视频旋转方向
            val bitrate = retriever.extractMetadata(20) // 比特率
            val time = retriever.extractMetadata(9) // 时长ms

            // 读取视频信息失败时不做处理
            if (!rotation.isNullOrEmpty()
                && !bitrate.isNullOrEmpty()
                && !time.isNullOrEmpty()
            ) {
                // The fallback gives width 640 and height 360, since originWidth takes MIN_HEIGHT
                // and originHeight takes MIN_WIDTH.
                if (height.isNullOrEmpty() || width.isNullOrEmpty()) {
                    // 读取宽高失败时使用默认值
                    originWidth = MIN_HEIGHT
                    originHeight = MIN_WIDTH
                } else {
                    originWidth = width.toInt()
                    originHeight = height.toInt()
                }

                // 原始数据
                originRotation = rotation.toInt()
                originBitrate = bitrate.toInt()
                duration = time.toLong()
                // 目标数据
                initDstInfo()
            }
        }

        private fun initDstInfo() {
            // Target size and bitrate come from CompressConfig using the original values. Short
            // clips then override the bitrate: under 2000 ms it is 2,600,000, under 5000 ms it is
            // 2,200,000, and from 5000 ms on the computed value stays.
            val size = CompressConfig.getDstSize(originWidth, originHeight)
            dstWidth = size.x
            dstHeight = size.y
            dstBitrate = CompressConfig.makeVideoBitrate(
                originWidth, originHeight, originBitrate, dstWidth, dstHeight
            )
            if (duration < 2000) {
                dstBitrate = 2200 * 1000 + 400 * 1000
            } else if (duration < 5000) {
                dstBitrate = 2200 * 1000
            }
            // A 90 or 270 rotation swaps the target dimensions, so a 1280x720 target becomes
            // 720x1280, and the output rotation becomes 0. A 180 rotation also becomes 0; other
            // values are kept.
            when (originRotation) {
                90, 270 -> {
                    val temp = dstWidth
                    dstWidth = dstHeight
                    dstHeight = temp
                    dstRotation = 0
                }
                180 -> dstRotation = 0
                else -> dstRotation = originRotation
            }
            // Any difference triggers a re-encode. A source rotated by 90 therefore always needs
            // compression, since its target rotation is 0.
            needCompress = originWidth != dstWidth || originHeight != dstHeight // 分辨率是否改变
                    || originBitrate > dstBitrate // 比特率是否改变
                    || originRotation != dstRotation // 视频方向是否改变
        }

        /**
         * False whenever the constructor skipped initDstInfo, because duration and the target
         * dimensions are then 0.
         */
        fun isValid(): Boolean {
            return duration > 0 && dstWidth > 0 && dstHeight > 0
        }

        override fun toString(): String {
            // For example, dstBitrate 2,200,000 prints as 2148kb/s (integer division), and
            // 5,242,880 bytes prints as 5.0M.
            return "${dstBitrate / 1024}kb/s w/$dstWidth h/$dstHeight) ${dstFileSize / 1024f / 1024}M"
        }

    }
}
