/*
 * Records a level-info click by passing only its fixed event name to OthersLogKt, with no extra
 * fields.
 */
package com.netease.uu.model.log.growthcenter

import com.netease.uu.model.log.OthersLogKt

class LevelInfoClickLog : OthersLogKt("LEVEL_INFO_CLICK")
