/*
 * Log event tagged CLICK_VIEW_VIP, created with only its type name.
 */
package com.netease.uu.model.log.ad

import com.netease.uu.model.log.BaseLog

class ClickViewVipLog : BaseLog("CLICK_VIEW_VIP")
