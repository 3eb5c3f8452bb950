/*
 * Handles taps on IM push notifications by turning the payload's session ID and type into an empty
 * placeholder message and launching the app's entry activity with it. The companion object holds
 * static helpers that Java can call directly. The crypto helpers work in pairs: encryptString
 * makes a random 16-byte IV, AES-CBC encrypts UTF-8 text with a caller-supplied key, hex-encodes
 * the IV and the ciphertext, and interleaves the two strings; decryptString undoes that
 * interleaving and then calls decryptAes. Every crypto helper logs and returns an empty string or
 * an empty array instead of throwing, so an empty result is the only failure signal. The remaining
 * helpers format a number and open media viewer or report screens from IM messages.
 */
package app.push2

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment
import com.netease.nimlib.sdk.msg.attachment.VideoAttachment
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.uu.activity.PostsMediaViewerActivity
import com.netease.uu.media.player.widget.VideoPlayer

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import cachekeys.Logger2

import crypto.HexUtil
import crypto.RandomUtil

import app.im.AppState


/**
 * Handles a clicked IM push (subclassed by PushClickHandler); its companion holds the AES-CBC
 * helpers, the web timing mark and the IM media openers.
 */
open class ChatCrypto : MixPushMessageHandler {
  companion object {
    @JvmField
    var lastTimestamp: Long = 0


    /**
     * * 解密规则：
     * 1.取得iv,规则为iv = key[6:12]+key[16:26]+key[32:48]
     * 2.取得encryptWord，规则为encryptWord = key[0:6]+key[12:16]+key[26:32]+key[48:]
     * 3.使用iv、seed、encryptWord进行AES CBC解密
     */
    @JvmStatic
    fun decryptString(key: String?, seed: ByteArray?): String {
        // key is the mixed hex string that encryptString produces, and seed holds the raw AES key
        // bytes; a null or empty key stops here with an empty result.
        if (TextUtils.isEmpty(key)) {
            Logger2.log("CBC", "decrypt 2 content is null")
            return ""
        }

        if (seed == null) {
            Logger2.log("CBC", "decrypt 2 key is null")
            return ""
        }

        // Only a minimum of 16 bytes is checked. The AES cipher accepts 16, 24 or 32 byte keys, so
        // any other length fails later as a logged InvalidKeyException and an empty result.
        if (seed.size < 16) {
            Logger2.log("CBC", "decrypt 2 key lengh is not right")
            return ""
        }
        var iv = ""
        // 取iv
        if (!TextUtils.isEmpty(key)) {
            try {
                // The slices add up to 6+10+16 = 32 hex chars, which is 16 IV bytes. A mixed
                // string shorter than 48 chars makes substring throw; the exception is logged, iv
                // stays empty, and the check below turns that into an empty result.
                iv = key!!.substring(6, 12) + key.substring(16, 26) + key.substring(32, 48)
            } catch (e: Exception) {
                Logger2.log("CBC", "getIv exception : " + e.message)
            }

        }
        var encryptWord = ""
        // 取密文
        if (!TextUtils.isEmpty(key)) {
            try {
                // The ciphertext hex is everything outside the IV slices: positions 0-6, 12-16,
                // 26-32 and everything from 48 on. For a 16-byte ciphertext (32 hex chars) the
                // mixed string is 64 chars long, and this yields 6+4+6+16 = 32 chars.
                encryptWord = key!!.substring(0, 6) + key.substring(12, 16) + key.substring(26, 32) + key.substring(48)
            } catch (e: Exception) {
                Logger2.log("CBC", "get encryptword exception : " + e.message)
            }

        }
        if (TextUtils.isEmpty(iv)) {
            Logger2.log("CBC", "decrypt 2 iv is null")
            return ""
        }

        if (TextUtils.isEmpty(encryptWord)) {
            Logger2.log("CBC", "decrypt 2 encrypt content is null")
            return ""
        }

        val ivArray = HexUtil.hexStr2ByteArray(iv)
        var result = ""
        // By this point encryptWord is non-empty and seed has at least 16 bytes, so only the
        // ivArray length test can still fail here, for example when hex decoding yields fewer than
        // 16 bytes.
        if (TextUtils.isEmpty(encryptWord)) {
            Logger2.log("CBC", "decrypt 4 content is null")
        } else if (seed.size < 16) {
            Logger2.log("CBC", "decrypt 4 key lengh is not right")
        } else if (ivArray.size < 16) {
            Logger2.log("CBC", "decrypt 4 iv lengh is not right")
        } else {
            try {
                // decryptAes returns an empty array on a wrong key or corrupt data, and that
                // decodes to an empty string, so callers see the same result as for bad input.
                val secodeData = decryptAes(HexUtil.hexStr2ByteArray(encryptWord), seed, ivArray)
                result = String(secodeData, Charset.forName("UTF-8"))
            } catch (e: UnsupportedEncodingException) {
                Logger2.log("CBC", " cbc decrypt data error" + e.message)
            }
        }
        return result
    }

    /**
     * Decrypts raw bytes with AES/CBC/PKCS5Padding, using seed as the key and iv as the 16-byte
     * IV; the input must be bytes that encryptAes produced with the same key and IV.
     */
    @JvmStatic
    fun decryptAes(encrypted: ByteArray, seed: ByteArray?, iv: ByteArray?): ByteArray {
        if (encrypted.isEmpty()) {
            Logger2.log("CBC", "decrypt 6 content length is 0")
            return ByteArray(0)
        }

        if (seed == null) {
            Logger2.log("CBC", "decrypt 6 key is null")
            return ByteArray(0)
        }

        if (seed.size < 16) {
            Logger2.log("CBC", "decrypt 6 key length is error")
            return ByteArray(0)
        }


        if (iv == null) {
            Logger2.log("CBC", "decrypt 6 iv is null")
            return ByteArray(0)
        }

        // AES-CBC needs an IV of exactly 16 bytes. A longer IV passes this check, but then init
        // throws InvalidAlgorithmParameterException, which is caught below and gives an empty
        // result.
        if (iv.size < 16) {
            Logger2.log("CBC", "decrypt 6 iv length is error")
            return ByteArray(0)
        }


        val skeySpec = SecretKeySpec(seed, "AES")
        var decrypt: ByteArray = ByteArray(0)
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(iv))
            decrypt = cipher.doFinal(encrypted)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.log("CBC", "NoSuchAlgorithmException: " + e.message)
        } catch (e: NoSuchPaddingException) {
            Logger2.log("CBC", "NoSuchPaddingException: " + e.message)
        } catch (e: InvalidKeyException) {
            Logger2.log("CBC", "InvalidKeyException: " + e.message)
        } catch (e: InvalidAlgorithmParameterException) {
            Logger2.log("CBC", "InvalidAlgorithmParameterException: " + e.message)
        } catch (e: IllegalBlockSizeException) {
            Logger2.log("CBC", "IllegalBlockSizeException: " + e.message)
        } catch (e: BadPaddingException) {
            // With CBC and PKCS5 padding, a wrong key or IV usually shows up as a
            // BadPaddingException, hence the extra log line.
            Logger2.log("CBC", "BadPaddingException: " + e.message)
            Logger2.log("CBC", "key is not right")
        }

        return decrypt
    }

    /**
     * Output layout, with E as the ciphertext hex and B as the 32-char IV hex: E[0:6] B[0:6]
     * E[6:10] B[6:16] E[10:16] B[16:32] E[16:]. These are exactly the positions that decryptString
     * slices apart.
     */
    @JvmStatic
    fun encryptString(content: String?, seed: ByteArray?): String {
        var mixword = ""
        if (TextUtils.isEmpty(content)) {
            Logger2.log("CBC", "encrypt 2 content is null")
            return ""
        }

        if (seed == null) {
            Logger2.log("CBC", "encrypt 2 key is null")
            return ""
        }

        if (seed.size < 16) {
            Logger2.log("CBC", "encrypt 2 key lengh is not right")
            return ""
        }

        // 生成16字节IV
        val ivArray = RandomUtil.randomBytes(16)
        // 加密数据
        var encrypted: ByteArray? = null
        // ivArray always has 16 bytes, and content and seed were checked above, so the final else
        // branch is the one that normally runs.
        if (TextUtils.isEmpty(content)) {
            Logger2.log("CBC", "encrypt 5 content is null")
            encrypted = ByteArray(0)
        } else if (seed.size < 16) {
            Logger2.log("CBC", "encrypt 5 key lengh is not right")
            encrypted = ByteArray(0)
        } else if (ivArray.size < 16) {
            Logger2.log("CBC", "encrypt 5 iv lengh is not right")
            encrypted = ByteArray(0)
        } else {
            try {
                // PKCS5 padding rounds up to the next 16-byte block: 5 UTF-8 bytes give 16 cipher
                // bytes and 32 hex chars, while exactly 16 input bytes gain a full extra block and
                // give 32 cipher bytes.
                val sBse = content!!.toByteArray(Charset.forName("UTF-8"))
                encrypted = encryptAes(sBse, seed, ivArray)
            } catch (e: UnsupportedEncodingException) {
                Logger2.log("CBC", " cbc encrypt data error" + e.message)
                encrypted = ByteArray(0)
            }

        }

        // An empty encryption result leaves mixword empty, so the empty string is the only failure
        // value the caller receives.
        if (encrypted != null && encrypted.isNotEmpty()) {
            val base = HexUtil.byteArray2HexStr(ivArray)
            val encodeWord = HexUtil.byteArray2HexStr(encrypted)
            if (!TextUtils.isEmpty(base) && !TextUtils.isEmpty(encodeWord)) {
                // The ciphertext hex is at least 32 chars and the IV hex is exactly 32, so every
                // substring index used below stays in range.
                try {
                    // 混淆IV和密文
                    mixword = encodeWord.substring(0, 6) + base.substring(0, 6) + encodeWord.substring(6, 10) + base.substring(
                        6,
                        16
                    ) + encodeWord.substring(10, 16) + base.substring(16) + encodeWord.substring(16)
                } catch (e: Exception) {
                    Logger2.log("CBC", "mix exception: " + e.message)
                }
            }
        }
        return mixword
    }


    /**
     * 使用随机生成的16字节IV进行AES CBC加密，返回IV与密文拼接后的数据
     */
    @JvmStatic
    fun encryptAesWithRandomIv(content: ByteArray?, key: ByteArray?): ByteArray {
        // 生成16字节IV
        val ivArray = RandomUtil.randomBytes(16)
        // The result holds the 16 IV bytes first and the ciphertext after them, so a reader takes
        // the first 16 bytes as the IV. If encryptAes fails, the result is just the 16 IV bytes
        // with nothing after them.
        val data = encryptAes(content, key, ivArray)
        val secodeData = ByteArray(ivArray.size + data.size)

        System.arraycopy(ivArray, 0, secodeData, 0, ivArray.size)
        System.arraycopy(data, 0, secodeData, ivArray.size, data.size)
        return secodeData
    }

    /**
     * Mirrors decryptAes with the same key and IV checks and the same logged, empty-array failure
     * path; the callers in this class pass a freshly generated random IV each time.
     */
    @JvmStatic
    fun encryptAes(content: ByteArray?, key: ByteArray?, iv: ByteArray): ByteArray {
        if (content == null) {
            Logger2.log("CBC", "encrypt 6 content is null")
            return ByteArray(0)
        }

        if (content.isEmpty()) {
            Logger2.log("CBC", "encrypt 6 content length is 0")
            return ByteArray(0)
        }

        if (key == null) {
            Logger2.log("CBC", "encrypt 6 key is null")
            return ByteArray(0)
        }

        if (key.size < 16) {
            Logger2.log("CBC", "encrypt 6 key length is error")
            return ByteArray(0)
        }

        if (iv.size < 16) {
            Logger2.log("CBC", "encrypt 6 iv length is error")
            return ByteArray(0)
        }

        val skeySpec = SecretKeySpec(key, "AES")
        var encrypted: ByteArray = ByteArray(0)
        try {
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv))
            encrypted = cipher.doFinal(content)
        } catch (e: NoSuchAlgorithmException) {
            Logger2.log("CBC", "NoSuchAlgorithmException: " + e.message)
        } catch (e: NoSuchPaddingException) {
            Logger2.log("CBC", "NoSuchPaddingException: " + e.message)
        } catch (e: InvalidKeyException) {
            Logger2.log("CBC", "InvalidKeyException: " + e.message)
        } catch (e: InvalidAlgorithmParameterException) {
            Logger2.log("CBC", "InvalidAlgorithmParameterException: " + e.message)
        } catch (e: IllegalBlockSizeException) {
            Logger2.log("CBC", "IllegalBlockSizeException: " + e.message)
        } catch (e: BadPaddingException) {
            Logger2.log("CBC", "BadPaddingException: " + e.message)
        }

        return encrypted
    }

    @JvmStatic
    fun formatTwoDecimals(number: Double): String {
        // Uses the default locale, so 3.14159 becomes "3.14" in most locales but "3,14" in locales
        // that use a decimal comma.
        return String.format("%.2f", number)
    }

    /**
     * Finds the report screen by class name at runtime and calls its static
     * startIMGroupReport(Context, String, String); invoking with a null receiver works only
     * because that method is static.
     */
    @JvmStatic
    fun openGroupReport(context: Context, teamId:String, teamName: String) {
        try {
            // 反射调用 FeedbackActivity.startIMGroupReport
            val cls = Class.forName("com.netease.uu.activity.FeedbackActivity")
            val method = cls.getDeclaredMethod(
                "startIMGroupReport",
                Context::class.java,
                String::class.java,
                String::class.java
            )
            
            // Only ClassNotFoundException is caught here, so any other reflection error reaches
            // the caller.
            method.invoke(null, context, teamId, teamName)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openImageMessage(context: Context, message: IMMessage) {
        try {
            val player: VideoPlayer? = PostsMediaViewerActivity.sharedVideoPlayer
            val intent = Intent(context, PostsMediaViewerActivity::class.java)
            val images = ArrayList<String>(1)
            // Expects the message to carry an ImageAttachment; any other attachment type makes
            // this cast throw.
            val url = (message.attachment as ImageAttachment).url
            val path = (message.attachment as ImageAttachment).path
            val thumbPath = (message.attachment as ImageAttachment).thumbPath
            
            // Uses the remote URL first, then the local file, then the thumbnail, so the viewer
            // receives at most one entry.
            if (!TextUtils.isEmpty(url)) {
                images.add(url)
            } else if (!TextUtils.isEmpty(path)) {
                images.add(path)
            } else if (!TextUtils.isEmpty(thumbPath)) {
                images.add(thumbPath)
            }
            
            if (!images.isEmpty()) {
                intent.putStringArrayListExtra("image_urls", images)
                // viewer_type 0 selects image viewing here, and openVideoMessage passes 1 for
                // video.
                intent.putExtra("viewer_type", 0)
                intent.putExtra("hide_post_operate", true)
                // NEW_TASK is needed when the context passed in is not an Activity, such as an
                // application context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            } else {
                // The attachment had no usable URL or path, so an error toast is shown instead of
                // opening the viewer.
                ToastHelper.showToast(context, R.string.error)
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun openVideoMessage(context: Context, message: IMMessage) {
        try {
            val player: VideoPlayer? = PostsMediaViewerActivity.sharedVideoPlayer
            val intent = Intent(context, PostsMediaViewerActivity::class.java)
            val attachment = message.attachment as VideoAttachment
            val videoUrl: String = attachment.url
            intent.putExtra(
                "video_url",
                if (videoUrl.isEmpty()) attachment.path else videoUrl
            )
            intent.putExtra("video_duration", attachment.duration)
            intent.putExtra("viewer_type", 1)
            intent.putExtra("hide_post_operate", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
    }
  }

    override fun cleanMixPushNotifications(typeValue: Int): Boolean {
        return true
    }

    /**
     * Returns true once it has launched the app with the session; it returns false when the
     * payload lacks sessionID or sessionType.
     */
    override fun onNotificationClicked(context: Context, payload: Map<String, String>): Boolean {
        AbsNimLog.i(
            ChatCrypto::class.java.simpleName,
            "rev pushMessage payload $payload"
        )

        val sessionID = payload["sessionID"]
        val sessionType = payload["sessionType"]

        if (sessionID != null && sessionType != null) {
            // sessionType must hold the decimal value of a SessionTypeEnum; non-numeric text makes
            // toInt throw NumberFormatException.
            val typeOfValue = sessionType.toInt()

            val notifyContent = ArrayList<IMMessage>()
            // The placeholder message has time 0 and no content; it only tells the receiving
            // activity which session to open.
            val message = MessageBuilder.createEmptyMessage(
                sessionID, SessionTypeEnum.typeOfValue(typeOfValue),
                0
            )

            notifyContent.add(message)

            val mainIntent = Intent()
            val notificationEntrance = AppState.statusBarConfig.notificationEntrance

            // Uses the configured entrance class if there is one, otherwise the package's launcher
            // activity; the !! assumes the package has a launch intent.
            val component = if (notificationEntrance == null) {
                context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component
            } else {
                ComponentName(context, notificationEntrance)
            }

            mainIntent.component = component
            // SINGLE_TOP together with CLEAR_TOP reuses an existing instance of the target
            // activity, which receives this intent as a new intent, instead of stacking a second
            // copy.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            mainIntent.action = "android.intent.action.VIEW"
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The placeholder list travels under this extra key, which the receiving activity
            // reads to pick the session.
            mainIntent.putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", notifyContent)
            context.startActivity(mainIntent)
            return true
        } else {
            return false
        }
    }
}
