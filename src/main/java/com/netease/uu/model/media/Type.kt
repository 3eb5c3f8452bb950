/*
 * Limits Int values annotated with Type to the five media kinds below for lint checks, and is kept
 * only in source. Local kinds are negative, while network kinds are zero or positive.
 */
package com.netease.uu.model.media

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(Type.LOCAL_VIDEO, Type.LOCAL_IMAGE, Type.NET_VIDEO, Type.NET_IMAGE, Type.LOCAL_COMPRESS_VIDEO)
annotation class Type {
    companion object {
        /**
         * 本地视频
         */
        const val LOCAL_VIDEO = -3

        /**
         * 本地压缩视频
         */
        const val LOCAL_COMPRESS_VIDEO = -2

        /**
         * 本地图片
         */
        const val LOCAL_IMAGE = -1

        /**
         * 网络视频
         */
        const val NET_VIDEO = 1

        /**
         * 网络图片
         */
        const val NET_IMAGE = 0
    }

}
