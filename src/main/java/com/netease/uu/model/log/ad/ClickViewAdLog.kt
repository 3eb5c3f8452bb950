/*
 * Log event tagged CLICK_VIEW_AD, created with only its type name.
 */
package com.netease.uu.model.log.ad

import com.netease.uu.model.log.BaseLog

class ClickViewAdLog : BaseLog("CLICK_VIEW_AD")
