package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * @param action show / retry_after / feedback
 */
class YdCaptchaCoolDownDialog(action: String) : OthersLogKt(
    "YIDUN_CAPTCHA_COOLDOWN_DIALOG",
    "action" to action
)
