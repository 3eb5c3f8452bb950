/*
 * Records a growth-center click by passing only its fixed event name to OthersLogKt, with no extra
 * fields.
 */
package com.netease.uu.model.log.growthcenter

import com.netease.uu.model.log.OthersLogKt

class GrowthCenterClickLog : OthersLogKt("GROWTH_CENTER_CLICK")
