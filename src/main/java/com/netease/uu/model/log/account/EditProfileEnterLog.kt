package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * @param realNameVerificationState 实名认证状态
 */
class EditProfileEnterLog(realNameVerificationState: Int) : OthersLogKt(
    "EDIT_PROFILE_ENTER",
    "real_name_verification_state" to realNameVerificationState
)
