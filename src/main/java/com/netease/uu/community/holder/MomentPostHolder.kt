/*
 * Moments list row that reuses the common post binding through MomentPostViews, with list type 10
 * and no category, which also drops the title hashtag.
 */
package com.netease.uu.community.holder

import com.netease.uu.common.databinding.ItemMomentPostBinding
import com.netease.uu.core.UUActivity
import com.netease.uu.model.comment.InteractionNotification

import app.post.ui.MomentPostViews

// List type 10: moments list
class MomentPostHolder(
  val momentActivity: UUActivity,
  val momentBinding: ItemMomentPostBinding
) : CommonPostHolder(momentActivity, MomentPostViews(momentBinding), null, 10) {
  @JvmField var notification: InteractionNotification? = null
}
