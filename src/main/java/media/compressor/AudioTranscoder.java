/*
 * Re-encodes one audio track to AAC by passing extractor samples through a decoder built from the
 * track's MIME type, then through an AAC encoder with the same sample rate and channel count. The
 * constructor creates and starts both codecs and caches their buffer arrays. Callers then call
 * transcodeStep repeatedly; each call moves at most one buffer through each stage and hands
 * encoded output to the SampleWriter. pendingDecoderIndex carries a decoded buffer across calls
 * until the encoder has room, and release frees everything at the end.
 */
package media.compressor;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.view.Surface;

import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class AudioTranscoder {

    /**
     * Wait in microseconds for every dequeue call, so each of the four dequeues in one
     * transcodeStep blocks at most 2.5 ms.
     */
    public final int timeoutUs;

    public int trackIndex;

    public MediaFormat outputFormat;

    public MediaExtractor extractor;

    public MediaCodec decoder;

    /**
     * Indexed by the decoder output index kept in pendingDecoderIndex, and replaced when the
     * decoder reports that its output buffers changed.
     */
    public ByteBuffer[] decoderOutputBuffers;

    public MediaCodec encoder;

    /**
     * Indexed by the slot from encoder.dequeueInputBuffer; decoded bytes are copied into these.
     */
    public ByteBuffer[] encoderInputBuffers;

    public ByteBuffer[] encoderOutputBuffers;

    /**
     * Filled by decoder.dequeueOutputBuffer and read again when the pending buffer is copied, so
     * it must stay untouched while pendingDecoderIndex is set.
     */
    public final MediaCodec.BufferInfo decoderBufferInfo = new MediaCodec.BufferInfo();

    public final MediaCodec.BufferInfo encoderBufferInfo = new MediaCodec.BufferInfo();

    /**
     * Set once the extractor has no sample left and the empty end-of-stream buffer has been queued
     * to the decoder.
     */
    public boolean inputEnded;

    /**
     * Set after the decoded buffer carrying the end-of-stream flag has been handed to the encoder.
     */
    public boolean decoderEnded;

    /**
     * Returned by transcodeStep, so callers loop until it becomes true.
     */
    public boolean encoderEnded;

    /**
     * -1 means no decoded buffer is waiting; any other value is a decoder output index this object
     * still holds.
     */
    public int pendingDecoderIndex = -1;

    public final MediaFormat getOutputFormat() {
        return this.outputFormat;
    }

    /**
     * The first exception is printed and swallowed, and the remaining stop calls in the block are
     * skipped. The codecs and the extractor are always released.
     */
    public final void release() {
        try {
            this.encoder.stop();
            this.decoder.stop();
            this.extractor.unselectTrack(this.trackIndex);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.encoder.release();
            this.decoder.release();
            this.extractor.release();
        }
    }

    public final boolean transcodeStep(SampleWriter sampleWriter, int muxerTrackIndex) throws Exception {
        if (!this.inputEnded) {
            // -1 is INFO_TRY_AGAIN_LATER: no input slot freed within timeoutUs, so feeding is
            // retried on the next call.
            int decoderInputIndex = this.decoder.dequeueInputBuffer(this.timeoutUs);
            if (decoderInputIndex != -1) {
                ByteBuffer inputBuffer = this.decoder.getInputBuffer(decoderInputIndex);
                Intrinsics.checkNotNull(inputBuffer);
                // A negative count means the extractor has no more samples to give.
                int readSampleData = this.extractor.readSampleData(inputBuffer, 0);
                this.extractor.getSampleTime();
                if (readSampleData >= 0) {
                    this.decoder.queueInputBuffer(decoderInputIndex, 0, readSampleData, this.extractor.getSampleTime(), this.extractor.getSampleFlags());
                }
                boolean advance = readSampleData >= 0;
                if (advance) {
                    this.extractor.advance();
                }
                this.inputEnded = !advance;
                // Flag 4 is BUFFER_FLAG_END_OF_STREAM. It is sent on an empty buffer in the input
                // slot dequeued when no sample is left.
                if (!advance) {
                    // signal end of stream to the decoder
                    this.decoder.queueInputBuffer(decoderInputIndex, 0, 0, 0L, 4);
                }
            }
        }
        // Decoder output is not dequeued while a buffer is pending, because that would overwrite
        // decoderBufferInfo and lose the pending buffer's offset, size and flags.
        if (!this.decoderEnded && this.pendingDecoderIndex == -1) {
            int dequeueOutputBuffer = this.decoder.dequeueOutputBuffer(this.decoderBufferInfo, this.timeoutUs);
            if (dequeueOutputBuffer != -1) {
                // -3 is INFO_OUTPUT_BUFFERS_CHANGED and -2 is INFO_OUTPUT_FORMAT_CHANGED; neither
                // carries data, so only the cached array is refreshed.
                if (dequeueOutputBuffer == -3) {
                    ByteBuffer[] outputBuffers = this.decoder.getOutputBuffers();
                    Intrinsics.checkNotNullExpressionValue(outputBuffers, "decoder.outputBuffers");
                    this.decoderOutputBuffers = outputBuffers;
                } else if (dequeueOutputBuffer != -2) {
                    // Flag 2 is BUFFER_FLAG_CODEC_CONFIG; such buffers hold setup data, not audio,
                    // and are dropped.
                    if ((this.decoderBufferInfo.flags & 2) != 0) {
                        this.decoder.releaseOutputBuffer(dequeueOutputBuffer, false);
                    } else {
                        this.pendingDecoderIndex = dequeueOutputBuffer;
                    }
                }
            }
        }
        if (this.pendingDecoderIndex != -1) {
            int dequeueInputBuffer = this.encoder.dequeueInputBuffer(this.timeoutUs);
            if (dequeueInputBuffer != -1) {
                // A duplicate of the decoder buffer is read so its own position and limit stay
                // unchanged. For example, offset 0 and size 4096 copy bytes 0 to 4095 to the start
                // of the encoder slot.
                ByteBuffer encoderInput = this.encoderInputBuffers[dequeueInputBuffer];
                int size = this.decoderBufferInfo.size;
                long presentationTimeUs = this.decoderBufferInfo.presentationTimeUs;
                if (size >= 0) {
                    ByteBuffer decodedData = this.decoderOutputBuffers[this.pendingDecoderIndex].duplicate();
                    decodedData.position(this.decoderBufferInfo.offset);
                    decodedData.limit(this.decoderBufferInfo.offset + size);
                    encoderInput.position(0);
                    encoderInput.put(decodedData);
                    // Forwarding the decoder flags passes end of stream on, so the final buffer
                    // with flag 4 ends the encoder's input too.
                    this.encoder.queueInputBuffer(dequeueInputBuffer, 0, size, presentationTimeUs, this.decoderBufferInfo.flags);
                }
                // The decoder buffer is returned only after the copy, and only once an encoder
                // slot was found; until then it stays pending.
                this.decoder.releaseOutputBuffer(this.pendingDecoderIndex, false);
                this.pendingDecoderIndex = -1;
                if ((this.decoderBufferInfo.flags & 4) != 0) {
                    this.decoderEnded = true;
                }
            }
        }
        if (!this.encoderEnded) {
            int encoderOutputIndex = this.encoder.dequeueOutputBuffer(this.encoderBufferInfo, this.timeoutUs);
            if (encoderOutputIndex != -1) {
                if (encoderOutputIndex == -3) {
                    ByteBuffer[] newOutputBuffers = this.encoder.getOutputBuffers();
                    Intrinsics.checkNotNullExpressionValue(newOutputBuffers, "encoder.outputBuffers");
                    this.encoderOutputBuffers = newOutputBuffers;
                } else if (encoderOutputIndex != -2) {
                    ByteBuffer encodedData = this.encoderOutputBuffers[encoderOutputIndex];
                    // Encoder config data with flag 2 is released without being written.
                    if ((this.encoderBufferInfo.flags & 2) != 0) {
                        this.encoder.releaseOutputBuffer(encoderOutputIndex, false);
                    } else {
                        // Empty buffers are not written but are still checked for end of stream,
                        // since the final buffer may carry flag 4 with size 0.
                        if (this.encoderBufferInfo.size != 0) {
                            sampleWriter.writeSampleData(muxerTrackIndex, encodedData, this.encoderBufferInfo, true);
                        }
                        if ((this.encoderBufferInfo.flags & 4) != 0) {
                            this.encoderEnded = true;
                        }
                        this.encoder.releaseOutputBuffer(encoderOutputIndex, false);
                    }
                }
            }
        }
        return this.encoderEnded;
    }

    public AudioTranscoder(MediaFormat inputFormat, MediaExtractor extractor, int trackIndex) {
        try {
            this.extractor = extractor;
            this.timeoutUs = 2500;
            this.trackIndex = trackIndex;
            String mime = inputFormat.getString("mime");
            Intrinsics.checkNotNull(mime);
            MediaCodec createDecoderByType = MediaCodec.createDecoderByType(mime);
            Intrinsics.checkNotNullExpressionValue(createDecoderByType, "createDecoderByType(inpu…(MediaFormat.KEY_MIME)!!)");
            this.decoder = createDecoderByType;
            createDecoderByType.configure(inputFormat, (Surface) null, (MediaCrypto) null, 0);
            this.decoder.start();
            MediaCodec createEncoderByType = MediaCodec.createEncoderByType("audio/mp4a-latm");
            Intrinsics.checkNotNullExpressionValue(createEncoderByType, "createEncoderByType(Compressor.AUIDO_MIME_TYPE)");
            this.encoder = createEncoderByType;
            // Only the codec and bitrate change; sample rate and channel count are taken from the
            // input format.
            MediaFormat createAudioFormat = MediaFormat.createAudioFormat("audio/mp4a-latm", inputFormat.getInteger("sample-rate"), inputFormat.getInteger("channel-count"));
            Intrinsics.checkNotNullExpressionValue(createAudioFormat, "createAudioFormat(Compre…_CHANNEL_COUNT)\n        )");
            this.outputFormat = createAudioFormat;
            this.outputFormat.setInteger("bitrate", 65536);
            // Flag 1 is CONFIGURE_FLAG_ENCODE, which makes the codec an encoder.
            this.encoder.configure(this.outputFormat, (Surface) null, (MediaCrypto) null, 1);
            this.encoder.start();
            Intrinsics.checkNotNullExpressionValue(this.decoder.getInputBuffers(), "decoder.inputBuffers");
            ByteBuffer[] outputBuffers = this.decoder.getOutputBuffers();
            Intrinsics.checkNotNullExpressionValue(outputBuffers, "decoder.outputBuffers");
            this.decoderOutputBuffers = outputBuffers;
            ByteBuffer[] inputBuffers = this.encoder.getInputBuffers();
            Intrinsics.checkNotNullExpressionValue(inputBuffers, "encoder.inputBuffers");
            this.encoderInputBuffers = inputBuffers;
            ByteBuffer[] encoderBuffers = this.encoder.getOutputBuffers();
            Intrinsics.checkNotNullExpressionValue(encoderBuffers, "encoder.outputBuffers");
            this.encoderOutputBuffers = encoderBuffers;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked codec exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
