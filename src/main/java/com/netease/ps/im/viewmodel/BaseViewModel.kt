/*
 * Gives view models a shared way to run suspend work in viewModelScope and report its failures.
 * launch catches any Throwable from the block, prints it outside release builds, maps it by type
 * to an AppException with a short message, and then sets errorLiveData on the main dispatcher.
 */
package com.netease.ps.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.image.BuildUtil
import app.im.coroutines.AppException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import org.json.JSONException

open class BaseViewModel : ViewModel() {
    /**
     * Holds only the latest failure, because each failed launch overwrites the value.
     */
    val errorLiveData = MutableLiveData<AppException>()

    /**
     * Runs [block] in the view model scope; a failure is mapped to an [AppException]
     * and posted to [errorLiveData] on the main thread.
     */
    fun <T> launch(block: suspend () -> T) {
        viewModelScope.launch {
            try {
                // The block's return value is discarded, so callers must publish their results
                // from inside it.
                block()
            } catch (e: Throwable) {
                if (!BuildUtil.isRelease()) {
                    e.printStackTrace()
                }
                // The first matching branch wins. For example, a SocketTimeoutException becomes
                // AppException(e, "timeout"), and any unlisted type becomes "unknown error".
                val error = when (e) {
                    is UnknownHostException -> {
                        AppException(e, "network error")
                    }
                    is JSONException -> {
                        AppException(e, "data error")
                    }
                    is SocketTimeoutException -> {
                        AppException(e, "timeout")
                    }
                    is ConnectException -> {
                        AppException(e, "connect error")
                    }
                    is CancellationException -> {
                        AppException(e, "cancel")
                    }
                    else -> {
                        AppException(e, "unknown error")
                    }
                }
                withContext(Dispatchers.Main) {
                    errorLiveData.value = error
                }
            }
        }
    }
}
