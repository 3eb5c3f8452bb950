/*
 * Declares what the IM module needs from its host app: VIP and boost state, login and push status,
 * feedback and event saving, web and avatar-crop navigation, and a device id. Implementations
 * supply all of the behavior.
 */
package com.netease.ps.im.listener

import android.app.Activity
import android.content.Context
import android.net.Uri
import androidx.lifecycle.LiveData

interface CombineInterface {
    val isVipAvailable: Boolean
    val boostList: LiveData<List<String>>
    fun openVipCenter()
    fun feedback(error: Boolean, msg: String)
    fun logged(): Boolean
    fun login(context: Context)
    fun saveEvent(event: Any)
    fun finishMiddleActivity()

    fun pushEnabled(): Boolean

    fun jumpToWebView(url: String)

    fun startCropAvatar(
        activity: Activity,
        input: Uri?,
        output: Uri,
        onlyReturnUrl: Boolean,
        requestCode: Int
    )

    fun getDeviceId(): String
}
