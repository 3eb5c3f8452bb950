/*
 * Exposes the image, sound control, seek bar, start and retry views that a video player controller
 * works with.
 */
package com.netease.uu.media.player

import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

interface IVideoPlayerControllerBinding {
    fun imageView(): ImageView
    fun soundControlView(): ImageView
    fun progressView(): SeekBar
    fun videoStartView(): View
    fun retryView(): View
}
