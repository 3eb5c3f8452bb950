/*
 * Builds an Intent from a route and starts the Activity that BrokerRegister maps to that route.
 * with(context) creates the launcher. setScheme, setPath, setPathWithGlobalScheme or setUrl then
 * fill a Uri.Builder and return the one BrokerLauncherRequest, whose chained calls write extras,
 * flags, options, a request code or a result callback into fields of the enclosing launcher.
 * launch() turns the builder into a route string and looks up the target class. It then lets an
 * optional BrokerListener take over, or else starts the Activity by one of three paths. The
 * Intent, builder and settings all live on the launcher, so a second launch() reuses whatever the
 * first one left behind.
 */
package com.netease.ps.broker.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.Fragment
import java.io.Serializable

/**
 * Instances come only from with(). The context both resolves the component and starts the
 * Activity, so launches with a request code or a result callback need it to be an Activity or a
 * ComponentActivity.
 */
class BrokerLauncher private constructor(private val context: Context) {

    /**
     * Created on first use, then shared by every put*, addFlags and setAction call and by
     * launch(), which adds the broker_uri extra and the component to it.
     */
    private val intent: Intent by lazy { Intent() }

    /**
     * setUrl swaps in a new builder and drops anything set before it; setScheme, setPath and
     * appendQueryParameter write into the current builder.
     */
    private var uriBuilder: Uri.Builder = Uri.Builder()
    /**
     * When set, this is passed instead of activityOptionsCompat to startActivity and
     * startActivityForResult; the result-launcher path only ever gets activityOptionsCompat.
     */
    private var options: Bundle? = null

    /**
     * The one request object handed out by every setPath, setPathWithGlobalScheme and setUrl call,
     * so repeated calls chain onto the same state.
     */
    private var brokerLauncherRequest = BrokerLauncherRequest()
    private var activityOptionsCompat: ActivityOptionsCompat? = null

    /**
     * Null means no result is wanted; a value sends launch() to startActivityForResult, unless a
     * result launcher is also set.
     */
    private var requestCode: Int? = null

    private var listener: BrokerListener? = null

    /**
     * Set by addActivityResultCallback; when present, it wins over requestCode in launch().
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    companion object {
        @JvmStatic
        fun with(context: Context) = BrokerLauncher(context)
    }

    /**
     * Inner class, so each setter writes straight into the enclosing launcher's fields, and every
     * method returns this for chaining.
     */
    inner class BrokerLauncherRequest {

        fun putParcelableArrayListExtra(
            key: String, value: java.util.ArrayList<out Parcelable?>?
        ): BrokerLauncherRequest {
            intent.putParcelableArrayListExtra(key, value)
            return this
        }

        fun putStringArrayListExtra(
            key: String, value: java.util.ArrayList<String?>?
        ): BrokerLauncherRequest {
            intent.putStringArrayListExtra(key, value)
            return this
        }

        fun putIntegerArrayListExtra(
            key: String, value: java.util.ArrayList<Int?>?
        ): BrokerLauncherRequest {
            intent.putIntegerArrayListExtra(key, value)
            return this
        }

        fun putCharSequenceArrayListExtra(
            key: String, value: java.util.ArrayList<CharSequence?>?
        ): BrokerLauncherRequest {
            intent.putCharSequenceArrayListExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Array<out Parcelable>?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Array<out CharSequence?>?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Array<String?>?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun addFlags(flags: Int): BrokerLauncherRequest {
            intent.addFlags(flags)
            return this
        }

        fun setAction(action: String): BrokerLauncherRequest {
            intent.action = action
            return this
        }

        /**
         * 添加启动相关的监听
         */
        fun addListener(listener: BrokerListener): BrokerLauncherRequest {
            // Only one listener is kept, and a later call replaces it.
            this@BrokerLauncher.listener = listener
            return this
        }

        /**
         * 启动activity for result  <br/>
         * 注： 本方法和addActivityResultCallback互斥
         */
        fun addRequestCode(requestCode: Int): BrokerLauncherRequest {
            this@BrokerLauncher.requestCode = requestCode
            return this
        }

        /**
         * 返回码 callback   <br/>
         * 注意：请务必在activity的生命周期为STARTED前调用<br/>
         * 注： 本方法和addRequestCode互斥
         */
        @Throws(Exception::class)
        fun addActivityResultCallback(callback: ActivityResultCallback<ActivityResult>): BrokerLauncherRequest {
            // registerForActivityResult fails once the host reaches STARTED; that
            // IllegalStateException is rethrown with the current lifecycle state in the message. A
            // context of any other type throws a plain Exception. A second call registers again
            // and keeps only the newest launcher.
            activityResultLauncher = when (val host: Any = context) {
                is ComponentActivity -> try {
                    host.registerForActivityResult(
                        ActivityResultContracts.StartActivityForResult()
                    ) {
                        callback.onActivityResult(it)
                    }
                } catch (e: IllegalStateException) {
                    throw IllegalStateException(
                        "addActivityResultCallback must call before activity is STARTED," +
                                " current Stata is ${host.lifecycle.currentState}"
                    )
                }
                is Fragment -> try {
                    host.registerForActivityResult(
                        ActivityResultContracts.StartActivityForResult()
                    ) {
                        callback.onActivityResult(it)
                    }
                } catch (e: IllegalStateException) {
                    throw IllegalStateException(
                        "addActivityResultCallback must call before fragment is STARTED," +
                                " current Stata is ${host.lifecycle.currentState}"
                    )
                }
                else -> throw Exception(
                    "addActivityResultCallback must call for context which is a subclass of componentActivity or fragment"
                )
            }
            return this
        }

        fun putExtras(intent: Intent): BrokerLauncherRequest {
            // Copies only the extras of the given Intent; its action, data and component are not
            // taken over.
            this@BrokerLauncher.intent.putExtras(intent)
            return this
        }

        fun putExtras(bundle: Bundle): BrokerLauncherRequest {
            intent.putExtras(bundle)
            return this
        }

        fun putExtra(key: String, value: Byte): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Int): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Char): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Long): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Float): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Short): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Double): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Boolean): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Bundle?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: String?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: ByteArray?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: IntArray?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: CharArray?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: LongArray?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: FloatArray?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: ShortArray?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: DoubleArray?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: BooleanArray?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: CharSequence?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Serializable?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun putExtra(key: String, value: Parcelable?): BrokerLauncherRequest {
            intent.putExtra(key, value)
            return this
        }

        fun appendQueryParameter(key: String, value: String): BrokerLauncherRequest {
            // Query parameters reach the broker_uri extra and the Uri passed to onSuccess, but
            // getBrokerUrl ignores them, so they never change which class is looked up.
            uriBuilder.appendQueryParameter(key, value)
            return this
        }

        /**
         * Every failure returns onFail's result, or false with no listener. After a start it
         * returns true with no listener. With a listener it returns the onSuccess result: true
         * means the listener handled it and nothing was started, and false means this method
         * started the Activity and still returns false.
         */
        fun launch(): Boolean {
            val url = getBrokerUrl() ?: return listener?.onFail(
                BrokerListener.FailType(BrokerListener.FailStatus.URL_EMPTY_OR_NULL, "url is null or empty")
            ) ?: false

            // An unregistered route sets no component, so the check below fails unless the Intent
            // already had one.
            configureIntent(url)

            val className = intent.component?.className
                ?: return listener?.onFail(
                    BrokerListener.FailType(BrokerListener.FailStatus.CLASS_NOT_FOUND, "class not find")
                ) ?: false

            // onSuccess sees the finished Intent and the full Uri including query parameters;
            // returning true skips the start below.
            val isSuccess = listener?.onSuccess(url, className, intent, uriBuilder.build())
                ?: false
            if (listener == null || !isSuccess) {
                try {
                    when {
                        // Precedence: the result launcher first, then a plain start when
                        // requestCode is null, then startActivityForResult on an Activity.
                        activityResultLauncher != null -> activityResultLauncher?.launch(
                            intent,
                            activityOptionsCompat
                        )
                        // 不需要获取返回结果
                        requestCode == null -> {
                            // The raw options Bundle wins over activityOptionsCompat when both are
                            // set.
                            context.startActivity(intent, options ?: activityOptionsCompat?.toBundle())
                        }
                        // 需要获取返回结果 RequestCode为非空
                        context is Activity -> {
                            (context as Activity).startActivityForResult(
                                intent,
                                requestCode!!,
                                options ?: activityOptionsCompat?.toBundle()
                            )
                        }
                        (context as Any) is Fragment -> {
                            ((context as Any) as Fragment).startActivityForResult(
                                intent,
                                requestCode!!,
                                options ?: activityOptionsCompat?.toBundle()
                            )
                        }
                        else -> return listener?.onFail(
                            BrokerListener.FailType(
                                BrokerListener.FailStatus.START_FOR_RESULT_FAIL,
                                "context is not activity or fragment"
                            )
                        ) ?: false
                    }
                } catch (e: Exception) {
                    // Any exception from starting, such as ActivityNotFoundException, is reported
                    // as START_ACTIVITY_EXCEPTION instead of propagating.
                    e.printStackTrace()
                    return listener?.onFail(
                        BrokerListener.FailType(
                            BrokerListener.FailStatus.START_ACTIVITY_EXCEPTION,
                            e.message ?: "start activity but catch exception"
                        )
                    ) ?: false
                }
            }
            return listener == null || isSuccess
        }

        fun getStartIntent(): Intent {
            // Prepares the Intent as launch() does, but does not start it or call the listener.
            // With no usable route the Intent gets neither the extra nor a component, and each
            // call re-adds the extra to the same shared Intent.
            configureIntent(getBrokerUrl())
            return intent
        }

        private fun getBrokerUrl(): String? {
            val uri = uriBuilder.build()
            return if (uri.scheme.isNullOrEmpty()) {
                uri.path
            } else if (uri.path.isNullOrEmpty()) {
                null
            } else {
                "${uri.scheme}:/${uri.path}"
            }
        }

        fun setOptions(options: Bundle): BrokerLauncherRequest {
            this@BrokerLauncher.options = options
            return this
        }

        fun addActivityOptionsCompat(activityOptionsCompat: ActivityOptionsCompat): BrokerLauncherRequest {
            this@BrokerLauncher.activityOptionsCompat = activityOptionsCompat
            return this
        }

        private fun configureIntent(brokerUrl: String?) {
            brokerUrl?.let {
                intent.putExtra("broker_uri", uriBuilder.build())
                BrokerRegister.getRegisterActivity(it)?.let { clazz ->
                    intent.setClassName(context, clazz)
                }
            }
        }
    }

    /**
     * Returns the launcher, not the request, so it must come before setPath; a later setUrl
     * replaces the builder and loses this scheme.
     */
    fun setScheme(scheme: String): BrokerLauncher {
        uriBuilder = uriBuilder.scheme(scheme)
        return this
    }

    fun setPathWithGlobalScheme(path: String): BrokerLauncherRequest {
        // Reads the scheme at call time, so BrokerManager.setGlobalScheme must already have run.
        uriBuilder.scheme(BrokerManager.getGlobalScheme())
        uriBuilder.path(path)
        return brokerLauncherRequest
    }

    fun setPath(path: String): BrokerLauncherRequest {
        uriBuilder.path(path)
        return brokerLauncherRequest
    }

    fun setUrl(url: String): BrokerLauncherRequest {
        // Replaces the whole builder, discarding any scheme, path or query parameters added
        // earlier.
        uriBuilder = Uri.parse(url).buildUpon()
        return brokerLauncherRequest
    }

}
