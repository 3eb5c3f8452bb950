package display

import android.content.Context
import util.DensityUtils

/** Dp to pixels in this context's display, as DensityUtils.dpToPx. */
fun Context.dpToPx(dp: Float): Int = DensityUtils.dpToPx(this, dp)
