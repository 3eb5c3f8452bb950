/*
 * Log event tagged AD_REWARDED, created with only its type name.
 */
package com.netease.uu.model.log.ad

import com.netease.uu.model.log.BaseLog

class AdRewardedLog : BaseLog("AD_REWARDED")
