/*
 * Runs scheme handling asynchronously: handle starts a coroutine and reports success at once, and
 * handleAsync does the work.
 */
package app.handle

import android.content.Context
import android.net.Uri
import com.netease.uu.activity.UUSchemeActivity
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 复写`handleAsync`方法来实现异步scheme处理.
 */
abstract class AsyncSchemeHandler(@JvmField val host: String) : SchemeHandler {
    override fun getHost(): String = host

    override fun matchesHost(str: String?): Boolean = SchemeHandler.HostMatcher.matchHost(this, str)

    /**
     * A fresh deferred is created in each launch before handleAsync runs. Reading it before the
     * first handle call throws.
     */
    lateinit var deferred: CompletableDeferred<Boolean>

    final override fun acceptsUri(uri: Uri): Boolean = true

    final override fun handle(context: Context, uri: Uri): Boolean {
        GlobalScope.launch {
            deferred = CompletableDeferred()
            val result = handleAsync(context, uri)
            if (result && context is UUSchemeActivity) {
                context.finish()
            }
        }
        // Returns true without waiting, so the caller never sees what handleAsync returns.
        return true
    }

    abstract suspend fun handleAsync(context: Context, uri: Uri): Boolean
}
