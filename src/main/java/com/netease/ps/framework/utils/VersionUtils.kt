/*
 * Collects static helpers in one Kotlin object, with each public helper marked @JvmStatic so Java
 * calls it as a static method: SDK-level checks, window and status-bar flags, comment action and
 * reply dialogs, an HTTP layer for an open API, share-cache and gallery writes, bitmap sampling
 * and compression, span-built text, AES helpers and an update dialog. Network calls go from
 * requestOpenApiAsync, which queues requestOpenApi on ThreadPool, to openUrl, which flattens the
 * Bundle with bundleToMap. Failures there become negative codes, either from exceptionToErrorCode
 * or from fixed values in the catch blocks. Several helpers find the Application by reflection
 * through getApplicationContext, so they need no Context argument but throw IllegalStateException
 * when that lookup fails. Both share-cache writers empty the share folder first, so writing a new
 * share file deletes the previous one.
 */
package com.netease.ps.framework.utils

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.ContentValues
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.VectorDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.os.SystemClock
import android.provider.MediaStore
import android.text.SpannableString
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.annotation.StringRes
import androidx.annotation.WorkerThread
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import androidx.viewpager.widget.ViewPager

import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.uu.activity.AppUpdateActivity
import com.netease.uu.activity.FeedbackActivity
import com.netease.uu.common.R
import com.netease.uu.core.UUActivity
import com.netease.uu.dialog.CommentCommonDialog
import com.netease.uu.dialog.UUAlertDialog
import com.netease.uu.dialog.UUBottomDialog
import com.netease.uu.event.CheckVersionResult
import com.netease.uu.model.UserInfo
import com.netease.uu.model.comment.Extra
import com.netease.uu.model.comment.ExtraImage
import com.netease.uu.model.comment.User
import com.netease.uu.model.log.OthersLog
import com.netease.uu.model.log.comment.ClickCommentCopyLog
import com.netease.uu.model.log.permission.AuthorityLogFactory
import com.netease.uu.widget.UUToast
import com.tencent.open.b.i

import java.io.ByteArrayOutputStream
import java.io.CharConversionException
import java.io.EOFException
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InvalidClassException
import java.io.InvalidObjectException
import java.io.NotActiveException
import java.io.NotSerializableException
import java.io.OptionalDataException
import java.io.StreamCorruptedException
import java.io.SyncFailedException
import java.io.UTFDataFormatException
import java.io.UnsupportedEncodingException
import java.io.WriteAbortedException
import java.net.BindException
import java.net.ConnectException
import java.net.HttpRetryException
import java.net.MalformedURLException
import java.net.NoRouteToHostException
import java.net.PortUnreachableException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URISyntaxException
import java.net.URLEncoder
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.nio.channels.ClosedChannelException
import java.nio.channels.FileLockInterruptionException
import java.nio.charset.MalformedInputException
import java.nio.charset.UnmappableCharacterException
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.InvalidPropertiesFormatException
import java.util.Locale
import java.util.concurrent.RejectedExecutionException
import java.util.zip.ZipException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.SSLKeyException
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLProtocolException

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

import com.bumptech.glide.Glide as ImageLoader
import ioutil.IoUtils as CloseUtils
import lib.qq.callback.RequestListener
import lib.qq.connect.api.listener.TaskRequestListener
import lib.qq.connect.auth.OpenToken
import lib.qq.connect.report.ApiReporter
import lib.qq.open.OpenHttp
import qqlog.AppLogger as OpenLog
import lib.qq.open.log.StorageInfo
import lib.qq.open.utils.ContextHolder
import lib.qq.open.utils.HttpStatusException
import lib.qq.open.utils.NetworkUnavailableException
import lib.qq.open.utils.OpenConfig
import lib.qq.open.utils.OpenUtils
import lib.qq.open.utils.ServerSetting
import lib.qq.open.utils.ThreadPool
import lib.client.app.base.ChannelConfig
import app.eventlog.EventLogger as AnalyticsLogger
import app.eventlog.FeedbackLogger as DebugLog
import app.comment.request.DeleteMessageRequest as DeleteCommentRequest
import app.image.ActivityStack
import app.image.EmojiManager2 as CommentTextUtils
import app.image.DeleteCommentCallback
import com.netease.ps.framework.drawable.CenteredImageSpan as IconImageSpan
import richtext.ClickListener as ImageLabelClickListener
import app.image.PushPermissionHelper as NotificationSettings
import app.image.AppPrefs as PreferenceHelper
import app.image.PushHintDismissListener
import com.netease.uu.utils.UpgradeDismissListener as UpdateDialogDismissListener
import lib.uu.app.util.UpdateDialogShowListener
import com.netease.uu.utils.UserManager
import app.settings.CommentSettings as CommentPermission
import ui.doubletap.DoubleTapTouchListener as TouchClickListener
import lib.uu.framework.FrameworkUtils
import android.location.Location as GeoPoint
import listener.ViewClickListener as BaseAnimListener
import com.netease.nim.NimCache

import richtext.SpannableBuilder as SpanBuilder
import richtext.ClickSpan
import spans.ImageConfig as ImagePiece
import spans.ColoredText as TextPiece

object VersionUtils {

    @JvmStatic
    @ChecksSdkIntAtLeast(api = android.os.Build.VERSION_CODES.M)
    fun isAndroidMOrLater(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = android.os.Build.VERSION_CODES.N)
    fun isAndroidNOrLater(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = android.os.Build.VERSION_CODES.O)
    fun isAndroidOOrLater(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = android.os.Build.VERSION_CODES.P)
    fun isAndroidPOrLater(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = android.os.Build.VERSION_CODES.Q)
    fun isAndroidQOrLater(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q
    }

    @JvmStatic
    @ChecksSdkIntAtLeast(api = android.os.Build.VERSION_CODES.R)
    fun isAndroidROrLater(): Boolean {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
    }

    // The same checks under the names most callers use (VersionUtils.v23AndAbove() and the like),
    // as VersionUtils.java holds them while this file is left out.
    @JvmStatic fun v16AndAbove() = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN
    /**
     * Each of these delegates to the named check for the matching API level: 23 is M, 24 is N, 28
     * is P, 29 is Q and 30 is R; isAndroid11OrAbove is the same R check as v30AndAbove.
     */
    @JvmStatic fun v23AndAbove() = isAndroidMOrLater()
    @JvmStatic fun v24AndAbove() = isAndroidNOrLater()
    @JvmStatic fun v28AndAbove() = isAndroidPOrLater()
    @JvmStatic fun v29AndAbove() = isAndroidQOrLater()
    @JvmStatic fun v30AndAbove() = isAndroidROrLater()
    @JvmStatic fun isAndroid11OrAbove() = isAndroidROrLater()
    @JvmStatic fun v31AndAbove() = android.os.Build.VERSION.SDK_INT >= 31

    /**
     * Rebuilds the tag that FragmentPagerAdapter gives each page, "android:switcher:" + view id +
     * ":" + item id, and looks it up in the manager. This matches only while the adapter's item id
     * equals the position, as it does by default. For example, a pager with id 0x7f0a0001 at
     * position 2 looks for "android:switcher:2131361793:2". The result is null when that page has
     * not been created yet.
     */
    @JvmStatic
    fun getPagerFragment(@NonNull manager: FragmentManager, @NonNull pager: ViewPager, position: Int): Fragment? {
        // Both checks throw instead of returning null, so a pager whose adapter does not use that
        // tag scheme fails loudly rather than looking like an empty page.
        if (pager.adapter == null) {
            throw IllegalStateException("ViewPager doesn't have a adapter.")
        }
        if (pager.adapter !is FragmentPagerAdapter) {
            throw IllegalStateException("Error adapter type, should be FragmentPagerAdapter.")
        }
        return manager.findFragmentByTag("android:switcher:" + pager.id + ":" + position.toLong())
    }

    /**
     * Starts from 24dp, converted by FrameworkUtils.dp2px, as a fallback. It replaces that value
     * with the framework's status_bar_height dimension when the system defines one; getIdentifier
     * returns 0 for an unknown name, hence the > 0 test.
     */
    @JvmStatic
    fun getStatusBarHeight(@NonNull context: Context): Int {
        var result: Int = FrameworkUtils.dp2px(context, 24f)
        val resourceId: Int = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

    /**
     * Reads only FLAG_TRANSLUCENT_STATUS from the window attributes, so after
     * setTransparentStatusBar it returns false, because that method clears this flag.
     */
    @JvmStatic
    fun isTranslucentStatusBar(activity: Activity): Boolean {
        return (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0
    }

    /**
     * Checks only the window flag FLAG_FULLSCREEN. setFullscreenUi changes system UI visibility
     * bits instead, so calling it does not change what this returns.
     */
    @JvmStatic
    fun isFullscreen(activity: Activity): Boolean {
        return (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0
    }

    @JvmStatic
    fun setFullscreenUi(context: Context, isFullscreen: Boolean) {
        // Resolves the Activity through getActivityFromContext, which may fall back to the top of
        // ActivityStack; with no Activity at all the call does nothing.
        val activity = getActivityFromContext(context) ?: return
        var uiFlags: Int = activity.window.decorView.getSystemUiVisibility()
        // Despite its name, newUiOptions keeps the value from before the change, so the decor view
        // is written only when a bit actually flips.
        val newUiOptions: Int = uiFlags

        val fullscreenFlags = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        // Entering ORs in the immersive-sticky, hide-navigation and fullscreen bits; leaving ANDs
        // with their complement, so bits such as the layout flags set by setTransparentStatusBar
        // survive both directions.
        uiFlags = if (isFullscreen) uiFlags or fullscreenFlags else uiFlags and fullscreenFlags.inv()
        if (uiFlags != newUiOptions) {
            activity.window.decorView.setSystemUiVisibility(uiFlags)
        }
    }

    /**
     * Logs out of the UI kit, clears the cached account and then logs out through AuthService, in
     * that order. All three steps run on every call, with no check of the current login state.
     */
    @JvmStatic
    fun logout() {
        NimUIKit.logout()
        NimCache.setAccount(null)
        NIMClient.getService(AuthService::class.java).logout()
    }

    /**
     * Formats the start and end coordinates into a route URI with %f and launches it only when
     * info is non-null. Callers therefore pass the target app's PackageInfo to show that it is
     * installed; with a null info nothing happens and no toast appears.
     */
    @JvmStatic
    fun navigateByAmap(context: Context, info: PackageInfo?, from: GeoPoint, to: GeoPoint) {
        var intent: Intent? = null
        if (info != null) {
            val uri = String.format(
                "androidamap://route?sourceApplication=yixin&slat=%f&slon=%f&sname=\u8d77\u70b9&dlat=%f&dlon=%f&dname=\u7ec8\u70b9&dev=0&m=0&t=0&showType=1",
                from.getLatitude(), from.getLongitude(), to.getLatitude(), to.getLongitude()
            )
            try {
                // Flags 0 parse the string as a plain data URI, and setPackage limits resolution
                // to that single package, so no other app or chooser can receive the intent.
                intent = Intent.parseUri(uri, 0)
                intent.setPackage("com.autonavi.minimap")
            } catch (e: URISyntaxException) {
                e.printStackTrace()
                intent = null
            }
        }
        if (intent != null) {
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                AbsNimLog.e("mapHelper", "navigate error")
                ToastHelper.showToast(context, com.netease.nim.uikit.R.string.location_open_map_error)
            }
        }
    }

    /**
     * Builds a bottom sheet for one comment whose items depend on the viewer. Reply appears only
     * when CommentPermission allows it, copy always appears, delete appears only for the author
     * when operations are allowed, and report appears only for other users. The title is the user
     * name followed by the content after CommentTextUtils.replaceEmojiTags.
     */
    @JvmStatic
    fun showCommentActionDialog(
        @NonNull activity: FragmentActivity,
        @NonNull postId: String,
        @NonNull commentId: String,
        @NonNull userId: String,
        @NonNull userName: String,
        @NonNull content: String,
        extra: Extra?,
        allowOperate: Boolean
    ) {

        val dialog = UUBottomDialog(activity)
        dialog.binding.title.setSingleLine(true)
        dialog.setTitle(userName + ": " + CommentTextUtils.replaceEmojiTags(activity, content))
        val user = UserManager.getInstance().getLoginUser()
        // isMe is false whenever nobody is logged in, so a guest sees copy and report but never
        // delete.
        val isMe = user != null && userId == user.id // 你自己
        val res = activity.resources
        val canOperate = CommentPermission.isReplyAllowed(allowOperate)
        if (canOperate) {
            // The author's own reply item is drawn gray and receives !isMe as its flag, so it
            // differs from the highlighted reply item other viewers get.
            val color = if (isMe) R.color.common_gray else R.color.comment_highlight_text
            dialog.addResItem(R.string.reply, res.getColor(color), !isMe, object : BaseAnimListener() {
                override fun onViewClick(view: View) {
                    // The last argument is null, so openReplyDialog passes no rid on to
                    // CommentCommonDialog.
                    openReplyDialog(activity, userName, extra, postId, commentId, null)
                }
            })
        }
        dialog.addResItem(R.string.copy_comment, res.getColor(R.color.common_gray), false, object : BaseAnimListener() {
            override fun onViewClick(view: View) {
                // The copy event is logged before the clipboard write, so it is counted even when
                // copyToClipboard returns false; the toast appears only on success.
                AnalyticsLogger.logEvent(ClickCommentCopyLog())
                if (FrameworkUtils.copyToClipboard(view.context, content)) {
                    UUToast.display(R.string.copied_to_clipboard)
                }
            }
        })
        if (isMe && canOperate) {
            dialog.addResItem(
                R.string.delete, res.getColor(R.color.common_red), false,
                DeleteCommentListener(activity, user, postId, commentId)
            )
        }
        if (!isMe) {
            dialog.addResItem(R.string.report, res.getColor(R.color.common_gray), false, object : BaseAnimListener() {
                override fun onViewClick(view: View) {
                    val context: Context = view.context
                    val pid = postId
                    val cid = commentId
                    val uid = userId
                    val name = userName
                    // The report carries the emoji-replaced text cut to its first 100 characters,
                    // so a 250-character comment sends characters 0 to 99 only.
                    var reportContent: String? = CommentTextUtils.replaceEmojiTags(context, content)
                    if (reportContent != null && reportContent.length > 100) {
                        reportContent = reportContent.substring(0, 100)
                    }
                    val intent = Intent(context, FeedbackActivity::class.java)
                    intent.putExtra("pid", pid)
                    intent.putExtra("cid", cid)
                    intent.putExtra("uid", uid)
                    intent.putExtra("name", name)
                    intent.putExtra("content", reportContent)
                    intent.putExtra("feedback_category", 1)
                    context.startActivity(intent)
                }
            })
        }
        dialog.show()
    }

    @JvmStatic
    fun openCommentDialog(@NonNull activity: FragmentActivity, @NonNull pid: String, e: Extra?) {
        // Without a logged-in user this only starts login and opens nothing, so the caller has to
        // invoke it again afterwards.
        val user = UserManager.getInstance().getLoginUser()
        if (user == null) {
            UserManager.getInstance().login(activity, null)
        } else {
            val hint = activity.resources.getString(R.string.click_to_comment_post_hint)
            // A fresh Extra carries only the posts field of the caller's Extra, so its other
            // fields are dropped and a null e gives null posts. CommentCommonDialog then gets the
            // value 4 with no cid or rid.
            val extra = Extra()
            extra.posts = e?.posts
            CommentCommonDialog.start(
                activity,
                4,
                user,
                pid,
                null,
                null,
                hint,
                null,
                extra
            )
        }
    }

    /**
     * Uses the same login gate and Extra copying as openCommentDialog. It passes 5, the cid and
     * the optional rid instead, with a hint formatted from the replied-to name.
     */
    @JvmStatic
    fun openReplyDialog(
        @NonNull activity: FragmentActivity,
        @NonNull name: String,
        e: Extra?,
        pid: String,
        @NonNull cid: String,
        rid: String?
    ) {
        val user = UserManager.getInstance().getLoginUser()
        if (user == null) {
            UserManager.getInstance().login(activity, null)
        } else {
            val hint = activity.resources.getString(R.string.reply_to_placeholder, name)
            val extra = Extra()
            extra.posts = e?.posts
            CommentCommonDialog.start(
                activity,
                5,
                user,
                pid,
                cid,
                rid,
                hint,
                null,
                extra
            )
        }
    }

    /**
     * Deletion takes two steps: the first click only shows a confirm dialog, and only its positive
     * button sends the request. The activity, user and ids are kept as fields so the inner
     * ConfirmDeleteListener can read them from the outer instance.
     */
    class DeleteCommentListener(
        val activity: FragmentActivity,
        val userInfo: UserInfo?,
        val pid: String,
        val cid: String
    ) : BaseAnimListener() {

        override fun onViewClick(view: View) {
            val dialog = UUAlertDialog(view.context)
            dialog.setMessage(R.string.comment_delete_confirm)
            dialog.setNegativeButton(R.string.cancel, null)
            val color: Int = activity.resources.getColor(R.color.common_red)
            dialog.binding.positive.setTextColor(color)
            dialog.setPositiveButton(R.string.delete, ConfirmDeleteListener())
            dialog.show()
        }

        /**
         * Declared inner so its click handler reads activity, userInfo, pid and cid of the
         * enclosing listener.
         */
        inner class ConfirmDeleteListener : BaseAnimListener() {

            override fun onViewClick(view: View) {
                // The activity must be a UUActivity and userInfo non-null, or the cast or !!
                // throws on click. addRequest hands the DeleteCommentRequest to the activity, and
                // a DeleteCommentCallback bound to the same pid and cid handles its result.
                val ac = activity as UUActivity
                val action = DeleteCommentRequest(pid, userInfo!!, cid, DeleteCommentCallback(pid, cid))
                ac.addRequest(action)
            }
        }
    }

    /**
     * Runs the request on the calling thread and returns the parsed JSON body. It retries only
     * after socket timeouts; a malformed URL, another IOException or bad JSON is passed to i.b().d
     * with a code and rethrown at once. It throws NetworkUnavailableException before any attempt
     * when OpenUtils reports no network.
     */
    @JvmStatic
    @Throws(IOException::class, JSONException::class, NetworkUnavailableException::class, HttpStatusException::class)
    fun requestOpenApi(
        openSdk: OpenToken,
        @NonNull context: Context,
        @NonNull url: String, params: Bundle?,
        httpMethod: String,
    ): JSONObject? {
        var requestUrl = url
        OpenLog.info(TAG, "OpenApi request")
        if (!OpenUtils.isNetworkAvailable(context)) {
            throw NetworkUnavailableException("network unavailable")
        }
        val urlLog: String
        // A url not starting with http, in any case, is treated as relative and gets the base URL
        // ServerSetting resolves put in front of it; absolute urls are used unchanged. For
        // example, "user/get_info" becomes that base followed by "user/get_info".
        if (!url.lowercase(Locale.getDefault()).startsWith("http")) {
            requestUrl = ServerSetting.getInstance().resolveUrl(context, "https://openmobile.qq.com/") + url
            urlLog = ServerSetting.getInstance().resolveUrl(context, "https://openmobile.qq.com/") + url
        } else {
            urlLog = requestUrl
        }
        // Urls containing any of these substrings are also passed to ApiReporter as requireApi.
        // The test is a plain substring match on the raw url, so "add_t" alone already matches
        // "add_topic" and "add_pic_t".
        if (url.indexOf("add_share") > -1 || url.indexOf("upload_pic") > -1 || url.indexOf("add_topic") > -1
            || url.indexOf("set_user_face") > -1 || url.indexOf("add_t") > -1 || url.indexOf("add_pic_t") > -1
            || url.indexOf("add_pic_url") > -1 || url.indexOf("add_video") > -1
        ) {
            ApiReporter.report(context, openSdk, "requireApi", url)
        }
        var jsonObj: JSONObject? = null
        var startTime = SystemClock.elapsedRealtime()
        // The retry count is read from OpenConfig for this app id, and a stored 0 is replaced with
        // 3, so by default at most three attempts are made.
        var retryCount = OpenConfig.getInstance(context, openSdk.appId).getInt(KEY_RETRY)
        OpenLog.verbose("OpenConfig_test", "config 1:Common_HttpRetryCount            config_value:" + retryCount +
                "   appid:" + openSdk.appId + "     url:" + urlLog)
        if (retryCount == 0) {
            retryCount = 3
        }
        OpenLog.verbose("OpenConfig_test", "config 1:Common_HttpRetryCount            result_value:" + retryCount +
                "   appid:" + openSdk.appId + "     url:" + urlLog)
        var retryTime = 0
        var code = 0
        var reqSize = 0L
        var rspSize = 0L
        // The do-while always makes one attempt, and retryTime counts attempts. With retryCount 3,
        // a request that keeps timing out runs three times, and the third SocketTimeoutException
        // is rethrown.
        do {
            retryTime++
            try {
                val response = openUrl(requestUrl, httpMethod, params)
                val rspCode = response.statusCode
                OpenLog.info(TAG, "request statusCode " + rspCode)
                // A status other than 200 is passed to i.b().d with zero sizes and the status as
                // its code, then thrown as HttpStatusException.
                if (rspCode != 200) {
                    i.b().d(urlLog, startTime, 0L, 0L, rspCode)
                    throw HttpStatusException(rspCode)
                }
                val result = OpenUtils.parseJson(response.getContent())
                jsonObj = result
                // code starts at -4 and is replaced by the body's "ret" field. A body without an
                // int "ret" keeps -4 but still counts as success and is returned.
                code = -4
                try {
                    code = result.getInt("ret")
                } catch (jsone: JSONException) {
                }
                reqSize = response.requestSize.toLong()
                rspSize = response.responseSize.toLong()
                // The loop can end only through this break or a throw, so the i.b().d call after
                // the loop runs only for parsed responses, with their real sizes.
                break
            } catch (socketTimeoutEx: SocketTimeoutException) {
                socketTimeoutEx.printStackTrace()
                // -8 is the same code exceptionToErrorCode gives a SocketTimeoutException. The
                // sizes are reset so that a timeout leaves no sizes from an earlier attempt.
                code = -8
                reqSize = 0L
                rspSize = 0L
                if (retryTime >= retryCount) {
                    i.b().d(urlLog, startTime, 0L, 0L, -8)
                    throw socketTimeoutEx
                }
                // startTime restarts for the next attempt, so each attempt's duration is measured
                // from its own start.
                startTime = SystemClock.elapsedRealtime()
            } catch (urle: MalformedURLException) {
                urle.printStackTrace()
                i.b().d(urlLog, startTime, 0L, 0L, -3)
                throw urle
            } catch (ioEx: IOException) {
                ioEx.printStackTrace()
                // Other IOExceptions are mapped by type and not retried; for example,
                // UnknownHostException gives -51 and a plain IOException gives -2.
                val errorCode = exceptionToErrorCode(ioEx)
                i.b().d(urlLog, startTime, 0L, 0L, errorCode)
                throw ioEx
            } catch (jsone: JSONException) {
                jsone.printStackTrace()
                i.b().d(urlLog, startTime, 0L, 0L, -4)
                throw jsone
            }
        } while (retryTime < retryCount)
        i.b().d(urlLog, startTime, reqSize, rspSize, code)
        return jsonObj
    }

    /**
     * Queues requestOpenApi on ThreadPool.executor and reports the outcome to listener. Success
     * goes to onComplete with the JSON. Each failure becomes a Message on the listener's handler,
     * with a fixed what per exception type and the exception message as obj.
     */
    @JvmStatic
    fun requestOpenApiAsync(openSdk: OpenToken, @NonNull context: Context,
                            @NonNull url: String, params: Bundle?,
                            httpMethod: String,
                            listener: RequestListener?) {

        OpenLog.info(TAG, "OpenApi requestAsync")
        val requestRunnable = Runnable {
            try {
                val jsonRet = requestOpenApi(openSdk, context, url, params, httpMethod)
                // A non-null listener is cast to TaskRequestListener, so callers must pass that
                // type; a null listener means the outcome is only logged.
                if (listener != null) {
                    (listener as TaskRequestListener).onComplete(jsonRet)
                    OpenLog.info(TAG, "OpenApi onComplete")
                }
            } catch (e1: MalformedURLException) {
                if (listener != null) {
                    val taskListener = listener as TaskRequestListener
                    val message = taskListener.handler.obtainMessage()
                    message.obj = e1.message
                    message.what = -3
                    taskListener.handler.sendMessage(message)
                    OpenLog.error(TAG, "OpenApi requestAsync MalformedURLException" + e1.toString())
                }
            } catch (e1: SocketTimeoutException) {
                if (listener != null) {
                    val taskListener = listener as TaskRequestListener
                    val message = taskListener.handler.obtainMessage()
                    message.obj = e1.message
                    message.what = -8
                    taskListener.handler.sendMessage(message)
                    OpenLog.error(TAG, "OpenApi requestAsync onSocketTimeoutException" + e1.toString())
                }
            } catch (e1: NetworkUnavailableException) {
                if (listener != null) {
                    val taskListener = listener as TaskRequestListener
                    val message = taskListener.handler.obtainMessage()
                    message.obj = e1.message
                    message.what = -10
                    taskListener.handler.sendMessage(message)
                    OpenLog.error(TAG, "OpenApi requestAsync onNetworkUnavailableException" + e1.toString())
                }
            } catch (e1: HttpStatusException) {
                if (listener != null) {
                    val taskListener = listener as TaskRequestListener
                    val message = taskListener.handler.obtainMessage()
                    message.obj = e1.message
                    message.what = -9
                    taskListener.handler.sendMessage(message)
                    OpenLog.error(TAG, "OpenApi requestAsync onHttpStatusException" + e1.toString())
                }
            } catch (e1: IOException) {
                if (listener != null) {
                    val taskListener = listener as TaskRequestListener
                    val message = taskListener.handler.obtainMessage()
                    message.obj = e1.message
                    message.what = -2
                    taskListener.handler.sendMessage(message)
                    OpenLog.error(TAG, "OpenApi requestAsync IOException" + e1.toString())
                }
            } catch (e1: JSONException) {
                if (listener != null) {
                    val taskListener = listener as TaskRequestListener
                    val message = taskListener.handler.obtainMessage()
                    message.obj = e1.message
                    message.what = -4
                    taskListener.handler.sendMessage(message)
                    OpenLog.error(TAG, "OpenApi requestAsync JSONException" + e1.toString())
                }
            } catch (e1: Exception) {
                if (listener != null) {
                    val taskListener = listener as TaskRequestListener
                    val message = taskListener.handler.obtainMessage()
                    message.obj = e1.message
                    message.what = -6
                    taskListener.handler.sendMessage(message)
                    OpenLog.error(TAG, "OpenApi requestAsync onUnknowException" + e1.toString())
                }
            }
        }

        // A rejected task is dropped silently, so in that case the listener gets no callback at
        // all.
        try {
            ThreadPool.executor.execute(requestRunnable)
        } catch (e: RejectedExecutionException) {
        }

    }

    /**
     * Copies params first, so the caller's Bundle is not modified. It then dispatches on method,
     * ignoring case; GET and POST are handled, and any other method is logged and thrown as
     * IOException.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun openUrl(
        url: String, method: String, params: Bundle?,
    ): OpenHttp.Result {
        val postParams = if (params != null) Bundle(params) else Bundle()
        val response: OpenHttp.Result
        when {
            method.equals("GET", ignoreCase = true) -> {
                // The GET request always sends encodedParam, built from every string parameter;
                // newParams only decides what gets logged.
                val encodedParam = bundleToMap(postParams)
                var newParams: Bundle = postParams
                // When any of these token or id keys is present, the log shows a copy without
                // them. For example, a Bundle holding openid and format logs only format.
                if (postParams.containsKey("access_token") ||
                    postParams.containsKey("pay_token") ||
                    postParams.containsKey("pfkey") ||
                    postParams.containsKey("expires_in") ||
                    postParams.containsKey("openid") ||
                    postParams.containsKey("proxy_code") ||
                    postParams.containsKey("proxy_expires_in")
                ) {
                    newParams = Bundle(postParams)
                    newParams.remove("access_token")
                    newParams.remove("pay_token")
                    newParams.remove("pfkey")
                    newParams.remove("expires_in")
                    newParams.remove("openid")
                    newParams.remove("proxy_code")
                    newParams.remove("proxy_expires_in")
                }
                if (newParams !== postParams) {
                    OpenLog.info(TAG, "-->openUrl encodedParam =" + newParams.toString() + " -- url = " + url)
                } else {
                    OpenLog.info(TAG, "-->openUrl encodedParam =" + encodedParam.toString() + " -- url = " + url)
                }
                response = OpenHttp.Service.getInstance().get(url, encodedParam)
            }
            method.equals("POST", ignoreCase = true) -> {
                val encodedParam = bundleToMap(postParams)
                // Byte-array values are collected separately because bundleToMap skips them; they
                // reach the server only through the multipart body built below.
                val binaryData = HashMap<String, ByteArray>(0)
                if (postParams.size() != 0) {
                    for (key in postParams.keySet()) {
                        val value = postParams[key]
                        if (value !is ByteArray) {
                            continue
                        }
                        binaryData[key] = value
                    }
                }
                if (binaryData.size == 0) {
                    response = OpenHttp.Service.getInstance().post(url, encodedParam)
                } else {
                    OpenLog.warn(TAG, "openUrl: has binary " + binaryData.size)
                    val service = OpenHttp.Service.getInstance()
                    if (binaryData.size == 0) {
                        response = service.post(url, encodedParam)
                    } else {
                        OpenLog.info("openSDK_LOG.OpenHttpService", "post data, has byte data")
                        val builder = MultipartBody.Builder()
                        // Each string field becomes a plain form part. Each non-empty byte array
                        // becomes a file part whose field name and file name are both its key,
                        // typed content/unknown; empty arrays are left out.
                        if (encodedParam.size > 0) {
                            for (key in encodedParam.keys) {
                                val value = encodedParam[key]
                                if (value != null) {
                                    builder.addFormDataPart(key, value)
                                }
                            }
                        }
                        for (key in binaryData.keys) {
                            val bytes = binaryData[key]
                            if (bytes != null && bytes.size > 0) {
                                builder.addFormDataPart(key, key, RequestBody.create("content/unknown".toMediaType(), bytes))
                                OpenLog.warn("openSDK_LOG.OpenHttpService", "post byte data.")
                            }
                        }
                        val body = builder.build()
                        val request = Request.Builder().url(url).post(body).build()
                        // execute blocks the calling thread. The result wraps the raw response
                        // together with the multipart body's length as the request size.
                        val httpResponse = service.client.newCall(request).execute()
                        response = OpenHttp.Result(httpResponse, body.contentLength().toInt())
                    }
                }
            }
            else -> {
                OpenLog.error(TAG, "openUrl: http method $method is not supported.")
                throw IOException("http method is not supported.")
            }
        }
        return response
    }

    /**
     * Flattens a Bundle into string pairs. String values are copied as they are, and String arrays
     * are joined with commas, so ["a","b","c"] becomes "a,b,c". Any other type, including byte
     * arrays and numbers, is logged and skipped. A null or empty Bundle gives an empty map.
     */
    @JvmStatic
    fun bundleToMap(bundle: Bundle?): MutableMap<String, String> {
        val enc = HashMap<String, String>()
        if (bundle != null && bundle.size() != 0) {
            val keys: Iterator<*> = bundle.keySet().iterator()
            while (keys.hasNext()) {
                val key = keys.next() as String
                val value = bundle[key]
                // isArrayOf tests the array's runtime element type, so an Array<Any> that happens
                // to hold strings is not treated as a String array and is skipped.
                val isStringArray = value is Array<*> && value.isArrayOf<String>()
                if (value !is String && !isStringArray) {
                    OpenLog.warn(TAG, "parseBundleToMap: the type " + value?.javaClass + " is unsupported")
                } else {
                    if (isStringArray) {
                        val array = value as Array<*>
                        val builder = StringBuilder()
                        var i = 0
                        while (i < array.size) {
                            if (i != 0) {
                                builder.append(",")
                            }
                            // A null element is appended as the text "null", so ["a", null]
                            // becomes "a,null".
                            builder.append(array[i])
                            ++i
                        }
                        enc[key] = builder.toString()
                    } else {
                        enc[key] = value as String
                    }
                }
            }
        }
        return enc
    }

    @JvmStatic
    fun getPackageManager2(): PackageManager {
        // Relies on the reflective lookup in getApplicationContext, so this throws
        // IllegalStateException whenever that lookup fails.
        val context: Context = getApplicationContext()
        return context.packageManager
    }

    /**
     * Compares the current process name with the package name, because the default process is
     * named after the package while extra processes get a suffix, such as ":push". From API 28,
     * Application.getProcessName supplies the name. Earlier releases call
     * ActivityThread.currentProcessName by reflection, and if that fails the name stays null, so
     * the result is false.
     */
    @JvmStatic
    fun isMainProcess(): Boolean {
        val context: Context = getApplicationContext()
        val packageName = context.packageName
        val processName: String?
        if (isAndroidPOrLater()) {
            processName = Application.getProcessName()
        } else {
            var name: String? = null
            try {
                val clazz = Class.forName("android.app.ActivityThread")
                val method = clazz.getMethod("currentProcessName")
                name = method.invoke(null) as String
            } catch (e: Exception) {
                e.printStackTrace()
            }
            processName = name
        }
        return packageName == processName
    }

    /**
     * Returns null unless external storage is mounted, read-only mounts included. Block counts are
     * widened to Long before multiplying, so large volumes do not overflow: 4096-byte blocks times
     * 1,000,000 available blocks gives 4,096,000,000, more than an Int holds.
     */
    @JvmStatic
    fun getExternalStorageInfo(): StorageInfo? {
        val state = Environment.getExternalStorageState()
        if (Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state) {
            val sdcardDir = Environment.getExternalStorageDirectory()
            val externalStorage = StorageInfo()
            externalStorage.directory = sdcardDir
            val sf = StatFs(sdcardDir.absolutePath)
            val blockSize = sf.blockSize.toLong()
            val blockCount = sf.blockCount.toLong()
            val availCount = sf.availableBlocks.toLong()
            externalStorage.totalSize = blockCount * blockSize
            externalStorage.availableSize = availCount * blockSize
            return externalStorage
        }
        return null
    }

    /**
     * Calls ActivityThread.currentApplication through reflection, so callers need no Context. Any
     * exception, including a null result failing the cast to a non-null Context, is rethrown as
     * IllegalStateException.
     */
    @JvmStatic
    @SuppressLint("PrivateApi")
    fun getApplicationContext(): Context {
        try {
            val clz = Class.forName("android.app.ActivityThread")
            val met = clz.getMethod("currentApplication")
            return met.invoke(null) as Context
        } catch (e: Exception) {
            throw IllegalStateException("Get context from activity thread failed", e)
        }
    }

    /**
     * This and the next two helpers resolve against the Application's resources, so they ignore
     * any Activity-level theme or configuration override.
     */
    @JvmStatic
    fun getDimension2(@DimenRes resId: Int): Float {
        return getApplicationContext().resources.getDimension(resId)
    }

    @JvmStatic
    fun getDimensionPixelSize2(@DimenRes resId: Int): Int {
        return getApplicationContext().resources.getDimensionPixelSize(resId)
    }

    @JvmStatic
    fun getStringById(@StringRes resId: Int): String {
        return getApplicationContext().getString(resId)
    }

    /**
     * Reports the default display's width in pixels as seen through the context's WindowManager;
     * captureView uses it as the exact measuring width.
     */
    @JvmStatic
    fun getScreenWidth(@NonNull context: Context): Int {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.widthPixels
    }

    /**
     * 获取分享图片缓存文件夹
     */
    @JvmStatic
    fun getShareCacheDir(@NonNull context: Context): File {
        // The folder sits under externalCacheDir and is not created here, so the writers below
        // create it before use.
        return File(context.externalCacheDir, "share")
    }

    @JvmStatic
    fun clearShareCache(@NonNull context: Context) {
        val fileDir = getShareCacheDir(context)
        if (fileDir.exists()) {
            // Deletes only the folder's direct children. listFiles returns null when the path is
            // not a readable directory, which ?. turns into a no-op, and a subfolder that still
            // has contents survives because delete fails on it.
            fileDir.listFiles()?.forEach {
                it.delete()
            }
        }
    }

    /**
     * Empties the share folder, writes the bitmap as a PNG named after the current time in
     * milliseconds, and returns the full path. It returns null when the folder or file cannot be
     * prepared or the output stream cannot be opened.
     */
    @JvmStatic
    @WorkerThread
    fun saveBitmapToShareCache(
        @NonNull context: Context,
        @NonNull bitmap: Bitmap,
        recycle: Boolean
    ): String? {
        var result: Boolean
        clearShareCache(context)
        val shareDir = getShareCacheDir(context)
        if (!shareDir.exists()) {
            // mkdir creates only the last path level, so this returns null when externalCacheDir
            // itself is missing or unavailable.
            val ret = shareDir.mkdir()
            if (!ret) {
                return null
            }
        }
        val imageName = System.currentTimeMillis().toString() + ".png"
        val filePath = shareDir.toString() + File.separator + imageName
        val imageFile = File(filePath)
        if (imageFile.exists()) {
            val deleted = imageFile.delete()
            if (!deleted) {
                return null
            }
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(imageFile)
            // PNG is lossless, so compress ignores the quality value of 100 here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
            result = true
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            result = false
        } finally {
            CloseUtils.closeQuietly(fos)
            // With recycle true, the bitmap is recycled in finally on success and failure alike,
            // so the caller must not draw it afterwards.
            if (recycle) {
                bitmap.recycle()
            }
        }
        return if (result) filePath else null
    }

    /**
     * Copies whatever the uri points to into the share folder under a time-based .png name and
     * returns that path, or null when the folder cannot be made or the copy fails.
     */
    @JvmStatic
    @WorkerThread
    fun copyUriToShareCache(@NonNull context: Context, @NonNull uri: Uri): String? {
        clearShareCache(context)
        val shareDir = getShareCacheDir(context)
        if (!shareDir.exists()) {
            val ret = shareDir.mkdir()
            if (!ret) {
                return null
            }
        }
        val imageName = System.currentTimeMillis().toString() + ".png"
        val filePath = shareDir.toString() + File.separator + imageName
        try {
            // openInputStream throws FileNotFoundException when the provider cannot open the uri
            // and may also return null; both cases return null. saveStreamToFile closes the stream
            // on every path.
            val inputStream = context.contentResolver.openInputStream(uri)
            if (inputStream == null || !saveStreamToFile(inputStream, filePath)) {
                return null
            }
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
            return null
        }
        return filePath
    }

    /**
     * 截取View
     *
     * @param v View
     * @return Bitmap
     */
    @JvmStatic
    fun captureView(@NonNull v: View): Bitmap {
        // Measures with the screen width as an exact width and an AT_MOST height of 536870911
        // pixels, so the height follows the content, even for a view that has not been laid out.
        v.measure(
            View.MeasureSpec.makeMeasureSpec(
                getScreenWidth(v.context), View.MeasureSpec.EXACTLY
            ),
            View.MeasureSpec.makeMeasureSpec(
                (1 shl 29) - 1, View.MeasureSpec.AT_MOST
            )
        )
        // The layout at the origin fixes width and height for createBitmap. A view whose content
        // measures to 0 height makes createBitmap throw IllegalArgumentException.
        v.layout(0, 0, v.measuredWidth, v.measuredHeight)
        val b = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
        v.draw(Canvas(b))
        // requestLayout lets the view be laid out again by its real parent after the forced
        // measure used for the capture.
        v.requestLayout()
        return b
    }

    /**
     * Decodes only the bounds, then compares the longer side with targetHeight and the shorter
     * side with targetWidth. A 4000x3000 image checked against width 1080 and height 1920 returns
     * true, since 4000 > 1920. An empty path or an undecodable file leaves outWidth at -1 and
     * returns false.
     */
    @JvmStatic
    fun needCompress(imagePath: String?, targetWidth: Int, targetHeight: Int): Boolean {
        if (!TextUtils.isEmpty(imagePath)) {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            try {
                BitmapFactory.decodeFile(imagePath, options)
            } catch (e: OutOfMemoryError) {
                OpenLog.exception("openSDK_LOG.AsynScaleCompressImage", "isBitMapNeedToCompress exception:", e)
            }
            val bitmapWidth = options.outWidth
            val bitmapHeight = options.outHeight
            if (!options.mCancel && bitmapWidth != -1 && bitmapHeight != -1) {
                val longSide = if (bitmapWidth > bitmapHeight) bitmapWidth else bitmapHeight
                val shortSide = if (bitmapWidth >= bitmapHeight) bitmapHeight else bitmapWidth
                OpenLog.debug("openSDK_LOG.AsynScaleCompressImage", "longSide=" + longSide + "shortSide=" + shortSide)
                options.inPreferredConfig = Bitmap.Config.RGB_565
                return longSide > targetHeight
                        || shortSide > targetWidth
            }
        }
        return false
    }

    /**
     * Works in two passes. A bounds-only decode finds the size, and inSampleSize is chosen so the
     * decode lands near targetWidth on the longer side; a final matrix scale then brings that side
     * to exactly targetWidth. It returns null for an empty path, an unreadable file or a failed
     * decode.
     */
    @JvmStatic
    fun decodeScaledBitmap(imgPath: String?, targetWidth: Int): Bitmap? {
        if (TextUtils.isEmpty(imgPath)) {
            return null
        }
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        try {
            BitmapFactory.decodeFile(imgPath, options)
        } catch (e: OutOfMemoryError) {
            OpenLog.exception("openSDK_LOG.AsynScaleCompressImage", "scaleBitmap exception1:", e)
        }

        val imgWidth = options.outWidth
        val imgHeight = options.outHeight
        if (options.mCancel || imgWidth == -1 || imgHeight == -1) {
            return null
        }

        val bmpSideLen = if (imgWidth > imgHeight) imgWidth else imgHeight
        options.inPreferredConfig = Bitmap.Config.RGB_565
        if (bmpSideLen > targetWidth) {
            // sample size: next power of two up to 8, otherwise rounded up to a multiple of 8
            val reqSize = targetWidth * targetWidth
            var initSize: Int
            if (reqSize == -1) {
                initSize = 1
            } else {
                // initSize is the ceiling of the square root of the image area over targetWidth
                // squared. For example, 4000x3000 with targetWidth 1000 gives ceil(sqrt(12,000,000
                // / 1,000,000)) = ceil(3.46) = 4.
                initSize = Math.ceil(Math.sqrt(imgWidth.toDouble() * imgHeight.toDouble() / reqSize)).toInt()
            }
            if (128 >= initSize && reqSize == -1) {
                initSize = 1
            }
            var bound = 1
            // Up to 8, the value rounds up to a power of two, so 3 and 4 both become 4; above 8,
            // it rounds up to a multiple of 8, so 10 becomes (10 + 7) / 8 * 8 = 16.
            if (initSize <= 8) {
                while (bound < initSize) {
                    bound = bound shl 1
                }
            } else {
                bound = (initSize + 7) / 8 * 8
            }
            options.inSampleSize = bound
        }

        options.inJustDecodeBounds = false
        var bitmap: Bitmap? = null
        try {
            // Because inJustDecodeBounds is now false, this decode returns pixels and refills
            // outWidth and outHeight with the sampled size, such as 1000x750 for the 4000x3000
            // case at sample size 4.
            bitmap = BitmapFactory.decodeFile(imgPath, options)
        } catch (e: Exception) {
            OpenLog.exception("openSDK_LOG.AsynScaleCompressImage", "scaleBitmap exception2:", e)
            bitmap = null
        } catch (e: OutOfMemoryError) {
            OpenLog.exception("openSDK_LOG.AsynScaleCompressImage", "scaleBitmap OutOfMemoryError:", e)
            bitmap = null
        }

        if (bitmap == null) {
            OpenLog.error("openSDK_LOG.AsynScaleCompressImage", "scaleBitmap return null")
            return null
        }
        val imgWidth2 = options.outWidth
        val imgHeight2 = options.outHeight
        val maxSide = if (imgWidth2 > imgHeight2) imgWidth2 else imgHeight2
        // When the sampled longer side still exceeds targetWidth, the bitmap is scaled by
        // targetWidth / longer side with filtering; a longer side of 1500 against 1000 gives a
        // factor of about 0.667.
        if (maxSide > targetWidth) {
            val matrix = Matrix()
            val bmpMaxSide = if (bitmap.width > bitmap.height) bitmap.width else bitmap.height
            val scale = targetWidth.toFloat() / bmpMaxSide
            matrix.postScale(scale, scale)
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } else {
            return bitmap
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1. finally closes both streams on
     * every path, so the caller's stream is closed as well. An existing file that cannot be
     * deleted, or any IOException, returns false.
     */
    @JvmStatic
    @WorkerThread
    fun saveStreamToFile(stream: InputStream, filePath: String): Boolean {
        val file = File(filePath)
        if (file.exists()) {
            val deleted = file.delete()
            if (!deleted) {
                return false
            }
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            val buffer = ByteArray(4096)
            var length: Int

            // also stores each read count in length before the -1 test, since a Kotlin assignment
            // cannot be used as an expression.
            while (stream.read(buffer, 0, buffer.size).also { length = it } != -1) {
                fos.write(buffer, 0, length)
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            CloseUtils.closeQuietly(stream)
            CloseUtils.closeQuietly(fos)
        }
        return false
    }

    /**
     * Wraps the lambda in a BaseAnimListener, so the view gets that listener's click handling and
     * the lambda then receives the clicked view.
     */
    @JvmStatic
    fun setOnClickLambda(view: View, clickListener: ((v: View) -> Unit)) {
        view.setOnClickListener(object : BaseAnimListener() {
            override fun onViewClick(v: View) {
                clickListener(v)
            }
        })
    }

    /**
     * Builds exactly the same wrapper as setOnClickLambda; the two names behave identically.
     */
    @JvmStatic
    fun setOnClickFunction(view: View, clickListener: ((v: View) -> Unit)) {
        view.setOnClickListener(object : BaseAnimListener() {
            override fun onViewClick(v: View) {
                clickListener(v)
            }
        })
    }

    @JvmStatic
    fun setOnTouchCallback(view: View, clickListener: (() -> Unit)) {
        // setOnTouchListener replaces any touch listener already on the view with a
        // TouchClickListener built from the callback.
        view.setOnTouchListener(TouchClickListener(clickListener))
    }

    /**
     * With images present, the result is the colored text plus a space, an image icon, a clickable
     * "view picture" label in the image_view_text color, and a zero-width space. Without images,
     * only the colored text is set. The label's click runs imageClickListener through a ClickSpan
     * tied to this TextView.
     */
    @JvmStatic
    fun setTextWithImageLabel(
        view: TextView,
        text: String?,
        images: List<ExtraImage>?,
        @ColorRes colorRes: Int,
        imageClickListener: () -> Unit
    ) {
        val builder = SpanBuilder(null)
        if (images != null && !images.isEmpty()) {
            builder.add(TextPiece(text + " ", ContextCompat.getColor(view.context, colorRes)))
            val labelSize = view.context.resources.getDimensionPixelSize(R.dimen.interaction_pic_label_size)
            val context = view.context
            // ImagePiece needs a Bitmap. A bitmap drawable supplies its own, and a vector drawable
            // is drawn into a new ARGB_8888 bitmap at its intrinsic size. Any other type, or a
            // null drawable, throws IllegalArgumentException.
            val drawable = AppCompatResources.getDrawable(context, R.drawable.ic_comments_img)
            val bitmap: Bitmap
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
            } else {
                if (drawable !is VectorDrawableCompat && drawable !is VectorDrawable) {
                    throw IllegalArgumentException("unsupported drawable type")
                }
                val vectorDrawable: Drawable = drawable!!
                bitmap = Bitmap.createBitmap(
                    vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight,
                    Bitmap.Config.ARGB_8888
                )
                val canvas = Canvas(bitmap)
                vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
                vectorDrawable.draw(canvas)
            }
            builder.add(ImagePiece(view.context, "img", bitmap, labelSize, labelSize, 2))
            val label = TextPiece(
                view.context.getString(R.string.view_picture),
                ContextCompat.getColor(view.context, R.color.image_view_text)
            )
            label.clickSpan = ClickSpan(view, ImageLabelClickListener { imageClickListener() })
            builder.add(label)
            // The closing zero-width space keeps the label's click span from being the last
            // character of the text.
            builder.addText("\u200b")
        } else {
            builder.add(TextPiece(text, ContextCompat.getColor(view.context, colorRes)))
        }
        view.text = builder.build()
    }

    @JvmStatic
    fun setIconText(view: TextView, @DrawableRes drawableRes: Int, @StringRes stringRes: Int) {
        // Prefixes the string with a space and puts an object replacement character at index 0 for
        // IconImageSpan to cover. Text is set only when the drawable resolves, so a null drawable
        // leaves the view unchanged.
        val str = " " + view.context.getString(stringRes)
        val drawable = AppCompatResources.getDrawable(view.context, drawableRes)
        if (drawable != null) {
            drawable.setBounds(
                0, 0,
                FrameworkUtils.dp2px(view.context, 18f), FrameworkUtils.dp2px(view.context, 18f)
            )
            val spannable = SpannableString("\ufffc" + str)
            val context = view.context
            spannable.setSpan(IconImageSpan(context, drawableRes), 0, 1, 17)
            view.text = spannable
        }
    }

    @JvmStatic
    fun saveJpegToPath(bitmap: Bitmap, add: String?, filename: String?): String? {

        val dir = File(add)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // add and filename are joined with no separator, so add must end with one: "/x/y/" plus
        // "a.jpg" gives "/x/y/a.jpg", but "/x/y" would give "/x/ya.jpg".
        val sb = StringBuffer(add)
        sb.append(filename)
        val filePath = sb.toString()
        val file = File(filePath)
        if (file.exists()) {
            file.delete()
        }
        try {
            val fos = FileOutputStream(file)
            // Writes a JPEG at quality 80 and recycles the bitmap only after a successful write;
            // when an exception is thrown, the bitmap is left to the caller and null is returned.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos)
            fos.flush()
            fos.close()
            bitmap.recycle()
            return filePath
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Starts with a lossless PNG. While the bytes exceed maxLength, it re-encodes as JPEG at
     * quality 100, 90 and so on down to 20, stopping once the output fits or after quality 20, so
     * the result can still be larger than maxLength.
     */
    @JvmStatic
    fun compressToBytes(bitmap: Bitmap, maxLength: Int, needRecycle: Boolean): ByteArray {
        val baos = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos)
        var options = 100
        while (baos.toByteArray().size > maxLength && options != 10) {
            baos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos)
            options -= 10
        }
        if (needRecycle) {
            bitmap.recycle()
        }
        return baos.toByteArray()
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating, so 11dp at density 2.625 gives
     * 28.875 + 0.5, which is 29, whereas dipToPx truncates the same value to 28.
     */
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dipToPx(context: Context, dp: Float): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()
    }

    @JvmStatic
    fun loadAvatar(userInfo: User, view: ImageView) {
        // Both branches set the filter and alpha, so a view last used for a logged-off user is
        // reset. A logged-off user is drawn desaturated at alpha 128 of 255.
        if (userInfo.isLogOff) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0f)//饱和度 0 为灰色
            val colorFilter1 = ColorMatrixColorFilter(matrix)//颜色过滤器
            view.colorFilter = colorFilter1
            view.imageAlpha = 128
        } else {
            view.colorFilter = null
            view.imageAlpha = 255
        }
        // Glide.with(view) ties the request to the view's lifecycle and shows the default avatar
        // placeholder until the image loads.
        ImageLoader.with(view)
            .load(userInfo.avatar)
            .placeholder(R.drawable.img_cover_user_default_light)
            .into(view)
    }

    @JvmStatic
    fun showPushHintDialog(activity: Activity?) {
        // Does nothing for a null or finishing activity. It logs an OthersLog built with 0 when
        // shown, 1 for the settings button and 2 for cancel, all under "notification";
        // PushHintDismissListener.INSTANCE handles the dismissal.
        if (activity != null && !activity.isFinishing) {
            val log: OthersLog = AuthorityLogFactory.newLog(0, "notification")
            AnalyticsLogger.logEvent(log)
            val dialog = UUAlertDialog(activity)
            dialog.setContentView(R.layout.dialog_push_hint)
            dialog.setPositiveButton(R.string.go_to_settings, object : BaseAnimListener() {
                override fun onViewClick(view: View) {
                    val settingsLog: OthersLog = AuthorityLogFactory.newLog(1, "notification")
                    AnalyticsLogger.logEvent(settingsLog)
                    NotificationSettings.openNotificationSettings(activity)
                }
            })
            dialog.setNegativeButton(R.string.cancel, object : BaseAnimListener() {
                override fun onViewClick(view: View) {
                    val cancelLog: OthersLog = AuthorityLogFactory.newLog(2, "notification")
                    AnalyticsLogger.logEvent(cancelLog)
                }
            })
            dialog.setOnDismissListener(PushHintDismissListener.INSTANCE)
            dialog.show()
        }
    }

    /**
     * Unwraps only appcompat ContextThemeWrapper layers. Unlike getActivityFromContext, any other
     * wrapper, such as an Application context, ends the search with null.
     */
    @JvmStatic
    fun getAppCompatActivity(@NonNull context: Context): AppCompatActivity? {
        if (context is AppCompatActivity) {
            return context
        } else if (context is ContextThemeWrapper) {
            return getAppCompatActivity(context.baseContext)
        } else {
            return null
        }
    }

    @JvmStatic
    fun urlEncode(str: String): String? {
        var ret: String? = null
        try {
            // Turns URLEncoder's form encoding into path-style encoding: slashes stay, + becomes
            // %20 and * becomes %2A. For example, "a b/c*" gives "a%20b/c%2A", and a literal + was
            // already encoded as %2B, so it is not affected. The result is null only if UTF-8 is
            // unsupported.
            ret = URLEncoder.encode(str, "utf-8").replace("%2F", "/").replace("+", "%20").replace("*", "%2A")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return ret
    }

    /**
     * Joins key=value pairs with &, encoding both sides with the one-argument URLEncoder.encode,
     * which uses the platform default charset and turns spaces into +. Pair order follows the
     * map's iteration order, and a null or empty map gives an empty string.
     */
    @JvmStatic
    fun buildQueryString(params: Map<String, String>?): String {
        if (params == null || params.size == 0) {
            return ""
        }
        val builder = StringBuilder()
        var isFirst = true
        for (key in params.keys) {
            if (isFirst) {
                isFirst = false
            } else {
                builder.append("&")
            }
            builder.append(URLEncoder.encode(key))
            builder.append("=")
            builder.append(URLEncoder.encode(params[key]))
        }
        return builder.toString()
    }

    /**
     * Walks ContextWrapper base contexts until it reaches an Activity. A null context, or a
     * context that is not a wrapper, falls back to ActivityStack's top activity, which may be null
     * or an activity other than the caller's.
     */
    @JvmStatic
    fun getActivityFromContext(context: Context?): Activity? {
        if (context == null) {
            val activityFromContext = ActivityStack.getInstance().getTopActivity()
            return activityFromContext ?: return null
        }
        if (context is Activity) {
            return context
        }
        // An Application context unwraps to a base that is not a wrapper, so the result for it is
        // the top activity.
        return if (context is ContextWrapper) {
            getActivityFromContext(context.baseContext)
        } else {
            ActivityStack.getInstance().getTopActivity()
        }
    }

    /**
     * Encodes the string in the platform default charset and encrypts it with AES/ECB/PKCS7Padding
     * under the key from buildAesKey, then returns Base64 with no line breaks. aesDecrypt reverses
     * this but returns bytes rather than a String.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun aesEncrypt(str: String, key: String): String {
        val secretKey = buildAesKey(key)
        val data = str.toByteArray()
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val encrypted = cipher.doFinal(data)
        return Base64.encodeToString(encrypted, Base64.NO_WRAP)
    }

    /**
     * Does the same as aesEncrypt, but takes raw bytes and returns the Base64 text as bytes.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun aesEncryptBytes(`val`: ByteArray, key: String): ByteArray {
        val secretKey = buildAesKey(key)
        val cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, secretKey)
        val rawData = cipher.doFinal(`val`)
        return Base64.encode(rawData, Base64.NO_WRAP)
    }

    /**
     * Expects NO_WRAP Base64, as the encrypt helpers produce. Invalid Base64 throws
     * IllegalArgumentException from decode, and a different key usually ends in
     * BadPaddingException.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class, InvalidKeyException::class, BadPaddingException::class, IllegalBlockSizeException::class)
    fun aesDecrypt(str: String, key: String): ByteArray {
        val secretKey = buildAesKey(key)
        val data = Base64.decode(str, Base64.NO_WRAP)
        val cipher = Cipher.getInstance("AES/ECB/PKCS7Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKey)
        return cipher.doFinal(data)
    }

    /**
     * When the first visible item is 10 or less, this smooth-scrolls straight to 0. Further down,
     * it jumps to position 10, and a scroll listener then removes itself and smooth-scrolls the
     * rest, so the animated distance stays short. The layout manager must be a
     * LinearLayoutManager, or the cast throws.
     */
    @JvmStatic
    fun smoothScrollToTop(recycler: RecyclerView) {
        if (recycler.layoutManager == null) {
            return
        }
        val layoutManager = recycler.layoutManager as LinearLayoutManager
        if (layoutManager.findFirstVisibleItemPosition() > 10) {
            recycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (layoutManager.findFirstVisibleItemPosition() <= 10) {
                        recycler.removeOnScrollListener(this)
                        val smoothScroller: LinearSmoothScroller = object : LinearSmoothScroller(recycler.context) {
                            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
                                // Speed is 10 ms spread over densityDpi pixels, about 0.023 ms per
                                // pixel at 440 dpi; null metrics keep the default speed.
                                return 10f / (displayMetrics?.densityDpi ?: return super.calculateSpeedPerPixel(displayMetrics))
                            }

                            override fun getVerticalSnapPreference(): Int {
                                // SNAP_TO_START aligns item 0 with the top edge when the scroll
                                // settles.
                                return SNAP_TO_START
                            }
                        }
                        smoothScroller.setTargetPosition(0)
                        layoutManager.startSmoothScroll(smoothScroller)
                    }
                }
            })
            // The jump triggers a layout pass that delivers onScrolled, which then starts the
            // smooth scroll set up above.
            recycler.scrollToPosition(10)
        } else {
            recycler.smoothScrollToPosition(0)
        }
    }

    /**
     * Clears the translucent flag and adds LAYOUT_STABLE and LAYOUT_FULLSCREEN to the existing
     * visibility bits, so content draws behind the status bar. statusBarColor takes effect only
     * with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so that flag is added before the color.
     */
    @JvmStatic
    fun setTransparentStatusBar(@NonNull activity: Activity) {
        activity.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        val decor = activity.window.decorView
        val uiOptions = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        activity.window.decorView.systemUiVisibility = uiOptions
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        activity.window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Does nothing below API 23, where LIGHT_STATUS_BAR does not exist. Unlike
     * setTransparentStatusBar, it replaces the whole visibility value instead of ORing into it, so
     * bits set by setFullscreenUi are cleared.
     */
    @JvmStatic
    fun setStatusBarStyle(window: Window, isTransparent: Boolean, useBlackText: Boolean) {
        if (isAndroidMOrLater()) {
            var sysUiFlag = if (isTransparent) {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            }
            val decor = window.decorView
            if (useBlackText) {
                sysUiFlag = sysUiFlag or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            decor.systemUiVisibility = sysUiFlag
        }
    }

    /**
     * Always yields a 16-byte AES-128 key. Keys of 16 or more bytes in the default charset are cut
     * to their first 16 bytes, and shorter keys are replaced by their 16-byte MD5 digest. Two long
     * keys that differ only after byte 15 therefore produce the same key.
     */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun buildAesKey(key: String): SecretKeySpec {
        val rawKey = ByteArray(16)
        val keyBytes = key.toByteArray()
        if (keyBytes.size >= 16) {
            System.arraycopy(keyBytes, 0, rawKey, 0, rawKey.size)
        } else {
            val md5 = MessageDigest.getInstance("MD5")
            md5.update(keyBytes)
            val md5Value = md5.digest()
            System.arraycopy(md5Value, 0, rawKey, 0, rawKey.size)
        }
        return SecretKeySpec(rawKey, "AES")
    }

    /**
     * Each listed type has its own code. None of the listed types is a subclass of one listed
     * above it, so the order does not change any result. Any other IOException, including a plain
     * IOException or SocketException, gives -2. SocketTimeoutException and MalformedURLException
     * give the same -8 and -3 that requestOpenApi uses in its own catches.
     */
    @JvmStatic
    fun exceptionToErrorCode(e: IOException): Int {
        when (e) {
            is CharConversionException -> return -20
            is MalformedInputException -> return -21
            is UnmappableCharacterException -> return -22
            is ClosedChannelException -> return -24
            is EOFException -> return -26
            is FileLockInterruptionException -> return -27
            is FileNotFoundException -> return -28
            is HttpRetryException -> return -29
            is SocketTimeoutException -> return -8
            is InvalidPropertiesFormatException -> return -30
            is MalformedURLException -> return -3
            is InvalidClassException -> return -33
            is InvalidObjectException -> return -34
            is NotActiveException -> return -35
            is NotSerializableException -> return -36
            is OptionalDataException -> return -37
            is StreamCorruptedException -> return -38
            is WriteAbortedException -> return -39
            is ProtocolException -> return -40
            is SSLHandshakeException -> return -41
            is SSLKeyException -> return -42
            is SSLPeerUnverifiedException -> return -43
            is SSLProtocolException -> return -44
            is BindException -> return -45
            is ConnectException -> return -46
            is NoRouteToHostException -> return -47
            is PortUnreachableException -> return -48
            is SyncFailedException -> return -49
            is UTFDataFormatException -> return -50
            is UnknownHostException -> return -51
            is UnknownServiceException -> return -52
            is UnsupportedEncodingException -> return -53
            is ZipException -> return -54
            else ->           return -2
        }
    }

    /**
     * Inserts a MediaStore image row, streams a quality-100 JPEG into it and then updates the row.
     * From API 29, the row starts pending with an expiry one day ahead, and the final update
     * clears IS_PENDING so the image becomes visible. It returns true only when an output stream
     * was opened and written without an exception.
     */
    @JvmStatic
    fun saveBitmapToGallery(@NonNull context: Context, @NonNull bitmap: Bitmap, @NonNull fileName: String): Boolean {
        val cr = context.contentResolver
        var success = false
        run<Unit> {
            val now = System.currentTimeMillis() / 1000
            val contentValues = ContentValues()
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            contentValues.put(MediaStore.Files.FileColumns.MIME_TYPE, "image/jpeg")
            contentValues.put(MediaStore.Files.FileColumns.DATE_ADDED, now)
            contentValues.put(MediaStore.Files.FileColumns.DATE_MODIFIED, now)
            if (isAndroidQOrLater()) {
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1)
                // DATE_EXPIRES is in seconds: a current time of 1,000,000,000,000 ms plus
                // DAY_IN_MILLIS, divided by 1000, gives 1,000,086,400.
                contentValues.put(MediaStore.MediaColumns.DATE_EXPIRES, (System.currentTimeMillis() + DateUtils.DAY_IN_MILLIS) / 1000)
            }
            val imageUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
            if (imageUri != null) {
                try {
                    cr.openOutputStream(imageUri)?.use { outStream ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
                        success = true
                    }
                } catch (e: IOException) {
                    // An IOException while writing removes the inserted row and leaves success
                    // false.
                    cr.delete(imageUri, null, null)
                } finally {
                    if (isAndroidQOrLater()) {
                        contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                    }
                    cr.update(imageUri, contentValues, null, null)
                }
            } else {
                if (isAndroidQOrLater()) {
                    contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                }
            }
        }
        return success
    }

    /**
     * Takes the view's alpha at call time as the resting value and attaches zero-duration
     * animators: one switches to pressAlpha while pressed, and the other restores the resting
     * value on release. The negative attribute id matches the not-pressed state. Calling this
     * again after an alpha change records the new resting value.
     */
    @JvmStatic
    fun setPressedAlphaAnimator(view: View, pressAlpha: Float){
        val originAlpha = view.alpha
        val stateListAnimator = android.animation.StateListAnimator()
        val alphaSet = ObjectAnimator.ofFloat(view, "alpha", originAlpha, pressAlpha).setDuration(0)
        val alphaReset = ObjectAnimator.ofFloat(view, "alpha", pressAlpha, originAlpha).setDuration(0)
        stateListAnimator.addState(intArrayOf(android.R.attr.state_pressed), alphaSet)
        stateListAnimator.addState(intArrayOf(-android.R.attr.state_pressed), alphaReset)
        view.stateListAnimator = stateListAnimator
    }

    /**
     * Log tag shared by the HTTP helpers and bundleToMap.
     */
    private const val TAG = "openSDK_LOG.HttpUtils"

    /**
     * Reads the same retry key as requestOpenApi but with no app id, and replaces a stored 0 with
     * 2, where requestOpenApi uses 3.
     */
    @JvmStatic
    fun getRetryCount(): Int {
        val retryCount = OpenConfig.getInstance(ContextHolder.getContext(), null).getInt(KEY_RETRY)
        if (retryCount == 0)
            return 2
        return retryCount
    }

    private const val KEY_RETRY = "Common_HttpRetryCount"

    /**
     * Parses an intent: URI and clears its component and selector, so the intent resolves through
     * its action, data, package and other fields rather than an explicit component.
     */
    @Throws(URISyntaxException::class)
    private fun parseChannelIntent(uri: String): Intent {
        val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
        intent.component = null
        intent.selector = null
        return intent
    }

    /**
     * Returns null when the per-version counter in preferences has reached 2, unless force or
     * minorVisible is set. It also returns null when there is neither an update nor channel
     * cleaning, unless minorVisible is set. The counter key joins currentVersion and
     * minSupportVersion, for example update_display_times_3.1_2.0. UpdateDialogShowListener
     * receives the count read here.
     */
    @JvmStatic
    fun showUpdateDialog(@NonNull activity: Activity, result: CheckVersionResult, force: Boolean, minorVisible: Boolean): Dialog? {
        val message = String.format("update_display_times_%s_%s", result.currentVersion, result.minSupportVersion)
        val updateDisplayTimes = PreferenceHelper.getPreferences().getInt(message, 0)
        if (updateDisplayTimes >= 2 && !force && !minorVisible) return null
        if (!result.needUpdate && !result.channelCleaning && !minorVisible) {
            return null
        }
        DebugLog.Holder.INSTANCE.log("UPGRADE", "显示更新对话框 $activity")
        var body = ""
        val dialog = UUBottomDialog(activity)
        if (result.forceUpdate) {
            body = activity.getString(R.string.version_update_title_force, result.versionName)
        } else {
            body = activity.getString(R.string.version_update_title, result.versionName)
        }
        dialog.setTitle(body)
        dialog.setDescription(result.description)
        // The last argument passed to addResItem is false only when the update is forced and
        // useExternalForceUpgrade is set.
        dialog.addResItem(R.string.version_update_now, activity.resources.getColor(R.color.common_dialog_button), true, object : BaseAnimListener() {
            override fun onViewClick(view: View) {
                // Except in that combined case, the button opens AppUpdateActivity. In that case
                // it instead searches result.upgradeUris for the first intent that parses and
                // resolves.
                if (!(result.useExternalForceUpgrade && result.forceUpdate)) {
                    AppUpdateActivity.start(activity, result)
                    return
                }
                val context = view.context
                val channelUris = result.upgradeUris
                var intent: Intent? = null
                // prefer intents of the current channel, then fall back to any channel
                run search@{
                    for (uri in channelUris) {
                        if (uri.channel == ChannelConfig.channel) {
                            for (s in uri.intents) {
                                try {
                                    val candidate = parseChannelIntent(s)
                                    if (FrameworkUtils.isIntentResolvable(context, candidate)) {
                                        intent = candidate
                                        return@search
                                    }
                                } catch (e: URISyntaxException) {
                                    // A URI that fails to parse is logged and skipped, and the
                                    // search moves on to the next intent string.
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                    for (uri in channelUris) {
                        for (s in uri.intents) {
                            try {
                                val candidate = parseChannelIntent(s)
                                if (FrameworkUtils.isIntentResolvable(context, candidate)) {
                                    intent = candidate
                                    return@search
                                }
                            } catch (e: URISyntaxException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
                // When no candidate resolves in either pass, the click does nothing.
                val target = intent ?: return
                FrameworkUtils.startIntent(view.context, target)
            }
        }, !(result.forceUpdate && result.useExternalForceUpgrade))

        // A forced update cannot be dismissed with back or by tapping outside the dialog.
        if (result.forceUpdate) {
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
        }
        dialog.setOnShowListener(UpdateDialogShowListener(result, updateDisplayTimes))
        dialog.setOnDismissListener(UpdateDialogDismissListener(activity))
        dialog.show()
        return dialog
    }

}
