/*
 * Logs a click on the watermark switch, with the enable flag as its one field.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt
import kotlin.Pair as FollowResult

class SwitchWatermarkClickLog(enable: Boolean) :
    OthersLogKt("SWITCH_WATERMARK_CLICK", FollowResult("enable", enable))
