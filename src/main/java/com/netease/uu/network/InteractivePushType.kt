/*
 * Holds the string values for the interactive push kinds, and the annotation is kept only in
 * source.
 */
package com.netease.uu.network

@Retention(AnnotationRetention.SOURCE)
annotation class InteractivePushType {

    companion object {
        const val LIKE_AND_FAVORITE = "like_and_favorite"
        const val COMMENT = "comment"
    }
}
