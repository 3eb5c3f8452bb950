/*
 * Image view whose measured width is capped by the post_list_media_max_width dimension. The height
 * spec passes through unchanged.
 */
package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.netease.sj.R
import app.image.getDimension
import kotlin.math.min

class CoverImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ShapeableImageView(context, attrs, defStyleAttr) {

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val size = MeasureSpec.getSize(widthMeasureSpec)
    // With a 1080px width spec and a 600px cap, the view measures exactly 600px wide. The mode is
    // forced to EXACTLY whatever the incoming mode was.
    val limited = min(size, getDimension(R.dimen.post_list_media_max_width).toInt())
    val wms = MeasureSpec.makeMeasureSpec(limited, MeasureSpec.EXACTLY)
    super.onMeasure(wms, heightMeasureSpec)
  }

}
