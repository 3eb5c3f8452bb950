/*
 * Routes share and more-menu methods requested by a web page to seven sub-jumpers kept in
 * commonJumperSet. supportMethod and doJump each pick a sub-jumper whose supportMethod accepts the
 * key, and doJump passes the call on through jump. Most sub-jumpers only set up a button on the
 * host WebViewActivity, and its click handler later calls back into this class's helpers. Those
 * helpers read either the sub-jumper's own data or this ShareJumper's data. The multiple_share
 * path can instead open a share menu at once and reports each outcome to the page as a JSON object
 * passed to a JavaScript callback.
 */
package com.netease.uu.web.jumper

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonElement
import com.netease.ps.framework.network.GsonHelper
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.common.R
import com.netease.uu.dialog.UUBottomDialog
import com.netease.uu.fragment.WebViewFragment
import com.netease.uu.logger.EventLogger
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.model.Baike
import com.netease.uu.model.Notice
import com.netease.uu.model.log.share.ShareButtonClickLog
import com.netease.uu.model.log.share.ShareCancelClickLog
import com.netease.uu.model.log.share.ShareMenuItemClickLog
import com.netease.uu.model.log.share.ShareSuccessLog
import com.netease.uu.model.share.WebShareContent
import com.netease.uu.utils.TaskNoticeUtils
import com.netease.uu.utils.share.ImageShareManager
import com.netease.uu.widget.UUToast
import sharedata.ShareError
import app.share2.ShareTargets
import org.json.JSONException
import org.json.JSONObject

class ShareJumper : Jumper() {
  /**
   * Filled once in init. Each of the seven entries lists a single method name, and no two names
   * are equal.
   */
  private val commonJumperSet = HashSet<Jumper>()

  init {
    commonJumperSet.add(HideShareEntranceJumper())
    // show_more_entrance turns the more button on. A tap builds the bottom dialog from this
    // sub-jumper's data, read at click time rather than at jump time.
    commonJumperSet.add(object : Jumper() {
      private val supportMethodList = arrayListOf(SHOW_MORE_ENTRANCE)

      override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
      }

      private fun onMoreClick(jumper: Jumper, fragment: WebViewFragment, view: View) {
        showCommonMoreDialog(jumper.data, fragment)
      }

      override fun doJump(fragment: WebViewFragment): Boolean {
        (fragment.activity as WebViewActivity).setMoreButton(true) { view ->
          onMoreClick(this, fragment, view)
        }
        return true
      }
    })
    commonJumperSet.add(HideMoreEntranceJumper())
    // show_share_entrance turns the share button on. A tap calls the page function named by
    // share_click_method in this sub-jumper's data.
    commonJumperSet.add(object : Jumper() {
      private val supportMethodList = arrayListOf(SHOW_SHARE_ENTRANCE)

      override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
      }

      private fun onShareEntranceClick(jumper: Jumper, fragment: WebViewFragment, view: View) {
        showShareEntrance(jumper.data, fragment)
      }

      override fun doJump(fragment: WebViewFragment): Boolean {
        (fragment.activity as WebViewActivity).setShareButton(true) { view ->
          onShareEntranceClick(this, fragment, view)
        }
        return true
      }
    })
    commonJumperSet.add(object : Jumper() {
      private val supportMethodList = arrayListOf(DISPLAY_NOTICE_SHARE)

      override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
      }

      private fun onNoticeClick(fragment: WebViewFragment, view: View) {
        displayNoticeShare(fragment)
      }

      override fun doJump(fragment: WebViewFragment): Boolean {
        (fragment.activity as WebViewActivity).setShareButton(true) { view ->
          onNoticeClick(fragment, view)
        }
        return true
      }

      // On top of the base checks, the data must parse into a Notice that ValidateUtils accepts.
      // The data is parsed here and again when the button is tapped.
      override fun isValid(): Boolean {
        val notice = GsonHelper().loads(data.toString(), Notice::class.java)
        return super.isValid() && ValidateUtils.isValid(notice)
      }
    })
    commonJumperSet.add(object : Jumper() {
      private val supportMethodList = arrayListOf(DISPLAY_BAIKE_SHARE)

      override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
      }

      private fun onBaikeClick(fragment: WebViewFragment, view: View) {
        displayBaikeShare(fragment)
      }

      override fun doJump(fragment: WebViewFragment): Boolean {
        (fragment.activity as WebViewActivity).setShareButton(true) { view ->
          onBaikeClick(fragment, view)
        }
        return true
      }

      // Same rule as the notice entry, applied to a Baike.
      override fun isValid(): Boolean {
        val baike = GsonHelper().loads(data.toString(), Baike::class.java)
        return super.isValid() && ValidateUtils.isValid(baike)
      }
    })
    commonJumperSet.add(object : Jumper() {
      private val supportMethodList = arrayListOf(MULTIPLE_SHARE)

      override fun getSupportMethodList(): ArrayList<String> {
        return supportMethodList
      }

      // Called by ImageShareManager for each share outcome. A valid platform name is toasted once:
      // before the when for non-zero codes, and inside the 0 branch otherwise. For a community
      // source on a recognised platform, the toast waits until TaskNoticeUtils.share runs its
      // callback.
      private fun handleShareResult(
        content: WebShareContent,
        result: JSONObject,
        fragment: WebViewFragment,
        callback: String?,
        success: Int,
        platformInfo: ShareError,
        platformName: String?
      ) {
        var needToast = true
        if (ValidateUtils.isValid(platformName) && success != 0) {
          UUToast.display(platformName)
        }
        // Code 0 writes a success log only for platforms that ShareTargets recognises, and code 2
        // writes a cancel log. Any other code logs nothing here but is still reported to the page
        // below.
        when (success) {
          0 -> {
            if (ShareTargets.isPlatform(platformInfo.platform)) {
              EventLogger.saveLog(
                ShareSuccessLog(
                  platformInfo.id,
                  platformInfo.platform,
                  platformInfo.source,
                  platformInfo.sourceId,
                  content.from
                )
              )
              if (content.source == "community") {
                needToast = false
                TaskNoticeUtils.share {
                  if (ValidateUtils.isValid(platformName)) {
                    UUToast.display(platformName)
                  }
                }
              }
            }
            if (needToast && ValidateUtils.isValid(platformName)) {
              UUToast.display(platformName)
            }
          }
          2 -> {
            EventLogger.saveLog(
              ShareCancelClickLog(
                platformInfo.id,
                platformInfo.source,
                platformInfo.sourceId,
                content.from
              )
            )
          }
        }
        try {
          val resp = JSONObject()
          resp.put("share_platform", platformInfo.platform)
          resp.put("share_result", success)
          // Replaces the placeholder set in displayShareMenuIfNeeded. One result object is shared
          // by every callback of a share, so each outcome overwrites the one before it.
          result.put("result", resp)
          fragment.callJsObject(
            if (!ValidateUtils.isValid(callback)) "return_multiple_share" else callback!!,
            result
          )
        } catch (e: JSONException) {
          e.printStackTrace()
        }
      }

      // Logs every menu item click. The REFRESH item reloads the page, but only while the activity
      // is not finishing.
      private fun handleShareMenuItemClick(
        activity: FragmentActivity,
        fragment: WebViewFragment,
        platformInfo: ShareError
      ) {
        EventLogger.saveLog(
          ShareMenuItemClickLog(
            platformInfo.id,
            platformInfo.platform,
            platformInfo.source,
            platformInfo.sourceId,
            platformInfo.extra
          )
        )
        if ("REFRESH" == platformInfo.platform && !activity.isFinishing) {
          fragment.webView?.reload()
        }
      }

      private fun onMultipleShareClick(jumper: Jumper, fragment: WebViewFragment, view: View) {
        showShareEntrance(jumper.data, fragment)
      }

      // Opens the share menu at once only when data parses into a WebShareContent with direct set.
      // It returns true whenever it takes that path, even for invalid content or a missing
      // activity, so doJump does not also set up the share button. It returns false when parsing
      // gives null or direct is off.
      fun displayShareMenuIfNeeded(fragment: WebViewFragment): Boolean {
        val content = GsonHelper().loads(data.toString(), WebShareContent::class.java)
        if (content != null && content.direct) {
          // name of the JS function that receives the share result
          val callback = getParamString("callback")
          val callbackId = getParamString("callback_id")

          // Placeholder reply with platform UNKNOWN and result 1. The page receives it if the
          // content fails validation, and handleShareResult later swaps in the real outcome.
          val result = JSONObject()
          try {
            result.put("callback", callback)
            result.put("callback_id", callbackId)
            val resp = JSONObject()
            resp.put("share_platform", "UNKNOWN")
            resp.put("share_result", 1)
            result.put("result", resp)
          } catch (e: JSONException) {
            e.printStackTrace()
          }

          // Invalid content is still answered with the placeholder, sent to the callback or to
          // return_multiple_share, before the error toast.
          if (!content.isValid()) {
            fragment.callJsObject(
              if (!ValidateUtils.isValid(callback)) "return_multiple_share" else callback!!,
              result
            )
            UUToast.display(R.string.param_error)
            return true
          }

          EventLogger.saveLog(
            ShareButtonClickLog(
              content.id,
              content.source,
              content.sourceId,
              content.from
            )
          )

          val activity = fragment.activity
          // With no attached activity nothing is shared and the page gets no reply, yet the
          // request still counts as handled.
          if (activity != null) {
            ImageShareManager.createImageFromWebForShareIfNeeded(
              activity,
              content.toShareProContent(),
              { success, platformInfo, platformName ->
                handleShareResult(
                  content,
                  result,
                  fragment,
                  callback,
                  success,
                  platformInfo,
                  platformName
                )
              },
              {
                handleShareMenuItemClick(activity, fragment, it)
              }
            )
          }
          return true
        }
        return false
      }

      // The cast needs the fragment to be hosted by a WebViewActivity and throws otherwise, before
      // any direct share is tried. Without a direct share, the share button is shown and a tap
      // runs showShareEntrance on this sub-jumper's data.
      override fun doJump(fragment: WebViewFragment): Boolean {
        val activity = fragment.activity as WebViewActivity
        if (displayShareMenuIfNeeded(fragment)) {
          return true
        }
        activity.setShareButton(true) { view ->
          onMultipleShareClick(this, fragment, view)
        }
        return true
      }
    })
  }

  /**
   * Parses this ShareJumper's data into a Baike and shares it by id through shareForId with the
   * constant 3. Invalid data returns quietly, with no toast. requireActivity throws if the
   * fragment is detached.
   */
  private fun displayBaikeShare(fragment: WebViewFragment) {
    val baike = GsonHelper().loads(data.toString(), Baike::class.java)
    if (!ValidateUtils.isValid(baike)) {
      return
    }
    ImageShareManager.shareForId(fragment.requireActivity(), 3, baike!!.id) { success, shareErrors, reason ->
      displayBaikeShareResult(success, shareErrors, reason)
    }
  }

  /**
   * Writes a feedback log line on every call, plus a success log for code 0 on a recognised
   * platform or a cancel log for code 2. Both event logs carry the from value app.
   */
  private fun displayBaikeShareResult(success: Int, shareErrors: ShareError, reason: String?) {
    FeedbackLogger.getInstance().info(
      "SHARE",
      "分享事件收集: success = [$success], platform = [${shareErrors.platform}]"
    )
    when (success) {
      0 -> {
        if (ShareTargets.isPlatform(shareErrors.platform)) {
          EventLogger.saveLog(
            ShareSuccessLog(
              shareErrors.id,
              shareErrors.platform,
              shareErrors.source,
              shareErrors.sourceId,
              "app"
            )
          )
        }
      }
      2 -> {
        EventLogger.saveLog(
          ShareCancelClickLog(shareErrors.id, shareErrors.source, shareErrors.sourceId, "app")
        )
      }
    }

    // A reason is toasted for code 3 on any platform. For other codes it is toasted only when the
    // platform is neither of the two listed. For example, code 0 on WECHAT_TIMELINE with a reason
    // shows nothing, while code 3 there shows it.
    if (ValidateUtils.isValid(reason) && (success == 3 ||
        ("WECHAT_FRIENDS" != shareErrors.platform &&
          "WECHAT_TIMELINE" != shareErrors.platform))
    ) {
      UUToast.display(reason)
    }
  }

  /**
   * Same flow as displayBaikeShare, for a Notice with the constant 4. It also returns early when
   * the fragment has no activity, so the requireActivity call does not throw.
   */
  private fun displayNoticeShare(fragment: WebViewFragment) {
    val notice = GsonHelper().loads(data.toString(), Notice::class.java)
    if (!ValidateUtils.isValid(notice) || fragment.activity == null) {
      return
    }
    ImageShareManager.shareForId(fragment.requireActivity(), 4, notice!!.id) { success, shareErrors, reason ->
      displayNoticeShareResult(success, shareErrors, reason)
    }
  }

  /**
   * Applies exactly the logging and reason-toast rules of displayBaikeShareResult.
   */
  private fun displayNoticeShareResult(success: Int, shareErrors: ShareError, reason: String?) {
    FeedbackLogger.getInstance().info(
      "SHARE",
      "分享事件收集: success = [$success], platform = [${shareErrors.platform}]"
    )
    when (success) {
      0 -> {
        if (ShareTargets.isPlatform(shareErrors.platform)) {
          EventLogger.saveLog(
            ShareSuccessLog(
              shareErrors.id,
              shareErrors.platform,
              shareErrors.source,
              shareErrors.sourceId,
              "app"
            )
          )
        }
      }
      2 -> {
        EventLogger.saveLog(
          ShareCancelClickLog(shareErrors.id, shareErrors.source, shareErrors.sourceId, "app")
        )
      }
    }

    if (ValidateUtils.isValid(reason) && (success == 3 ||
        ("WECHAT_FRIENDS" != shareErrors.platform &&
          "WECHAT_TIMELINE" != shareErrors.platform))
    ) {
      UUToast.display(reason)
    }
  }

  /**
   * Maps a colour sent by the page. Null keeps webview_more_item_default, negative gives
   * common_gray, and anything else goes through Color.parseColor. For example, #FF0000 gives
   * opaque red, while #12 throws and the default is kept.
   */
  @ColorInt
  private fun parseColor(context: Context, colorStr: String?): Int {
    var color = ContextCompat.getColor(context, R.color.webview_more_item_default)
    if ("negative" == colorStr) {
      color = ContextCompat.getColor(context, R.color.common_gray)
    } else if (colorStr != null) {
      try {
        color = Color.parseColor(colorStr)
      } catch (e: IllegalArgumentException) {
        // do nothing
      }
    }
    return color
  }

  /**
   * Builds a bottom dialog from the list array. Each entry needs a valid item_name and
   * click_method, and text_color is optional. Entries missing either one are skipped, so a
   * three-entry list with one entry lacking click_method shows two rows.
   */
  private fun showCommonMoreDialog(showMoreData: JsonElement?, fragment: WebViewFragment) {
    if (showMoreData == null) {
      UUToast.display(R.string.param_error)
      return
    }
    val jsonArray = getParamArray(showMoreData, "list")
    if (jsonArray == null || jsonArray.size() == 0 || fragment.activity == null) {
      UUToast.display(R.string.param_error)
      return
    }
    val dialog = UUBottomDialog(fragment.requireActivity())
    // Stays true until at least one row is added. If no entry qualifies, the dialog is never
    // shown.
    var invalidParam = true
    val iterator = jsonArray.iterator()
    while (iterator.hasNext()) {
      val element = iterator.next()
      val itemName = getParamString(element, "item_name")
      val clickMethod = getParamString(element, "click_method")
      val textColor = getParamString(element, "text_color")
      if (ValidateUtils.isValid(itemName, clickMethod)) {
        dialog.addItem(
          itemName,
          parseColor(fragment.requireActivity(), textColor),
          false, CommonMoreItemClickListener(fragment, clickMethod!!), true
        )
        invalidParam = false
      }
    }
    if (invalidParam) {
      UUToast.display(R.string.param_error)
      return
    }
    dialog.show()
  }

  /**
   * A tap calls the page function named by share_click_method with no arguments. Missing data, a
   * missing WebView or an invalid name each end in the parameter-error toast instead.
   */
  private fun showShareEntrance(shareEntranceData: JsonElement?, fragment: WebViewFragment) {
    if (shareEntranceData == null) {
      UUToast.display(R.string.param_error)
      return
    }
    val clickMethod = getParamString(shareEntranceData, "share_click_method")
    if (fragment.webView == null || !ValidateUtils.isValid(clickMethod)) {
      UUToast.display(R.string.param_error)
      return
    }
    fragment.callJs(clickMethod!!, null)
  }

  /**
   * Delegates to the sub-jumpers, so this jumper accepts exactly the keys that any of them
   * accepts.
   */
  override fun supportMethod(key: String): Boolean {
    val jumper = commonJumperSet.find { it.supportMethod(key) }
    return jumper != null
  }

  override fun doJump(fragment: WebViewFragment): Boolean {
    // method must be set before doJump because it is forced non-null here. An unmatched method
    // returns false; otherwise the matching sub-jumper runs through jump, with this jumper passed
    // along.
    val jumper = commonJumperSet.find { it.supportMethod(method!!) } ?: return false
    return jumper.jump(this, fragment)
  }

  /**
   * Method names a page can request. Each non-hide name is the single entry in one inline
   * sub-jumper's list, and the hide names match those of the standalone hide jumpers.
   */
  companion object {
    private const val SHOW_SHARE_ENTRANCE = "show_share_entrance"
    private const val SHOW_MORE_ENTRANCE = "show_more_entrance"
    private const val HIDE_SHARE_ENTRANCE = "hide_share_entrance"
    private const val HIDE_MORE_ENTRANCE = "hide_more_entrance"
    private const val DISPLAY_NOTICE_SHARE = "display_notice_share"
    private const val DISPLAY_BAIKE_SHARE = "display_baike_share"
    private const val MULTIPLE_SHARE = "multiple_share"
  }
}
