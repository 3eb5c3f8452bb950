package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * @param code 错误码
 */
class YdCaptchaErrorLog(code: Int) : OthersLogKt(
    "YIDUN_CAPTCHA_ERROR",
    "code" to code
)
