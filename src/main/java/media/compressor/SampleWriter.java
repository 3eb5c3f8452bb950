package media.compressor;

import android.media.MediaCodec;

import java.nio.ByteBuffer;

/**
 * Where the transcoders write encoded samples: the output muxer's track given by trackIndex
 * (isAudio tells an audio sample from a video one).
 */
public interface SampleWriter {
    void writeSampleData(int trackIndex, ByteBuffer data, MediaCodec.BufferInfo info, boolean isAudio) throws Exception;
}
