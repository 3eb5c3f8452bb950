package lib.uu.framework

import android.content.Context
import android.content.Intent
import com.netease.ps.framework.utils.ClipboardUtils
import com.netease.ps.framework.utils.IntentUtils
import util.DensityUtils

/** Small view and intent helpers, as the app's own utilities do them. */
object FrameworkUtils {
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int = DensityUtils.dpToPx(context, dp)

    /** True when the text went to the clipboard. */
    @JvmStatic
    fun copyToClipboard(context: Context, text: String): Boolean = ClipboardUtils.copyString(context, text)

    /** True when some activity can be started with the intent. */
    @JvmStatic
    fun isIntentResolvable(context: Context, intent: Intent): Boolean = IntentUtils.supportStartActivity(context, intent)

    /** Starts the intent's activity; false when none could be started. */
    @JvmStatic
    fun startIntent(context: Context, intent: Intent): Boolean = IntentUtils.safeStartActivity(context, intent)
}
