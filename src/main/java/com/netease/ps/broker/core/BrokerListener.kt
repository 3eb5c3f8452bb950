package com.netease.ps.broker.core

import android.content.Intent
import android.net.Uri
import androidx.annotation.IntDef

interface BrokerListener {

    /**
     * @param url 打开的url
     * @param clazzName 启动的class name
     * @param intent 启动的intent
     * @param uri 待打开页面原始的uri
     * @return true:不再此处执行后续流程
     */
    fun onSuccess(url: String, clazzName: String, intent: Intent, uri: Uri): Boolean

    /**
     * @param type 失败的状态
     */
    fun onFail(type: FailType): Boolean

    data class FailType(@FailStatus val status: Int, val msg: String)

    /**
     * Source retention, so the constraint is checked only by lint and not at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        FailStatus.CLASS_NOT_FOUND,
        FailStatus.URL_EMPTY_OR_NULL,
        FailStatus.START_FOR_RESULT_FAIL,
        FailStatus.START_ACTIVITY_EXCEPTION
    )
    annotation class FailStatus {
        companion object {
            // url不存在或为空
            const val URL_EMPTY_OR_NULL = 2

            // 跳转的class不存在
            const val CLASS_NOT_FOUND = 1

            // 当前的context不为Fragment或Activity
            const val START_FOR_RESULT_FAIL = 3

            // 启动activity时发生异常
            const val START_ACTIVITY_EXCEPTION = 4
        }
    }
}
