/*
 * Holds one boost authorization row: its enum name, label and hint resources, visibility flags,
 * and callbacks for button type, text and clicks.
 */
package com.netease.uu.model

import android.view.View
import com.netease.ps.framework.view.OnViewClickListener

data class BoostAuthModel(
  val boostAuthName: BoostAuthName,
  val labelResId: Int,
  val hintResId: Int,
  var visible: Boolean,
  var showHorizontalDivider: Boolean,
  val getAuthButtonType: () -> BoostAuthButtonType,
  val getButtonText: (View) -> String,
  val buttonClickListener: OnViewClickListener
)
