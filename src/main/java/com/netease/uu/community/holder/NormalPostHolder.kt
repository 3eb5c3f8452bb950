/*
 * Binds one post row into an ItemPostBinding on top of CommonPostHolder, choosing which time line
 * and which device or official label to show, and logs a click event when the holder was built
 * with a source. bind must run before onExtraAction, because both read post through a non-null
 * assertion.
 */
package com.netease.uu.community.holder

import android.view.View
import androidx.core.view.isGone
import com.netease.uu.utils.TimeUtils
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemPostBinding
import com.netease.uu.core.UUActivity
import com.netease.uu.model.CommunityCategory
import com.netease.uu.model.Post
import com.netease.uu.utils.DeviceUtils
import app.eventlog.EventLogger
import app.community.log.PostItemClickLog
import app.post.ui.PostViews
import util.DataChecks

class NormalPostHolder(
  activity: UUActivity,
  private val itemBinding: ItemPostBinding,
  category: CommunityCategory?,
  private val viewType: Int,
  private val source: String?,
) : CommonPostHolder(activity, PostViews(itemBinding), category, viewType) {

  /**
   * Nothing is logged when source is null, and post!! throws if no post has been bound yet.
   */
  override fun onExtraAction() {
    if (source != null) {
      EventLogger.logEvent(PostItemClickLog(source, post!!))
    }
  }

  override fun bind(post: Post) {
    super.bind(post)

    itemBinding.divider.isGone = (viewType == 5)

    // A positive activatedTime wins: the reply-format time is shown and desc is hidden. Otherwise
    // createdTime is shown, and desc depends on whether deviceName is non-empty.
    this.post!!.apply {
      if (activatedTime > 0) {
        itemBinding.desc.visibility = View.GONE
        itemBinding.time.text =
          activity.getString(R.string.content_reply_format, TimeUtils.getFormatTime(false, activatedTime))
      } else {
        itemBinding.time.text = TimeUtils.getFormatTime(false, createdTime)
        if (DataChecks.isNotEmpty(deviceName)) {
          itemBinding.desc.apply {
            visibility = View.VISIBLE
            // Official accounts get a fixed label instead of the matched device name.
            if (!userInfo.isOfficial()) {
              val name = DeviceUtils.matchDeviceName(deviceName, "Android")
              text = activity.getString(R.string.from_device_placeholder, name)
            } else {
              setText(R.string.official_account)
            }
          }
        } else {
          itemBinding.desc.visibility = View.GONE
        }
      }
    }
  }
}
