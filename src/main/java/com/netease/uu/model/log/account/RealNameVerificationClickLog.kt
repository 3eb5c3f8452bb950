package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * @param state    提交实名认证：0
 *                 继续提交实名认证：1
 *                 修改实名认证：2
 */
class RealNameVerificationClickLog(state: Int) : OthersLogKt(
    "REAL_NAME_VERIFICATION_CLICK",
    "state" to state
)
