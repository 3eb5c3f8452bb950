/*
 * Holds settings for call notifications: an optional icon resource, a title, content text and a
 * sound URI. Every field except the icon defaults to null.
 */
package com.netease.yunxin.nertc.ui

import android.net.Uri
import androidx.annotation.DrawableRes

class CallKitNotificationConfig @JvmOverloads constructor(
    /**
     * 通知图标
     */
    @DrawableRes val notificationIconRes: Int?,
    /**
     * 通知标题。可按需自定义
     */
    val title: CharSequence? = null,
    /**
     * 通知内容，可按需自定义
     */
    val content: CharSequence? = null,
    /**
     * 系统通知音乐
     */
    val musicUri: Uri? = null
)
