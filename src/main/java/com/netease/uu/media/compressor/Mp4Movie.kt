package com.netease.uu.media.compressor

import java.io.File

/** The output file and display rotation of a movie MP4Builder writes. */
class Mp4Movie {
    var cacheFile: File? = null
        private set
    var rotation = 0
        private set

    fun setCacheFile(file: File) {
        cacheFile = file
    }

    /** Only 0, 90, 180 and 270 are kept; other values leave the rotation unchanged. */
    fun setRotation(angle: Int) {
        if (angle == 0 || angle == 90 || angle == 180 || angle == 270) rotation = angle
    }
}
