package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * @param retry 字段，累加次数，首次调起为0，后续每多一次重拾 +1
 */
class YdCaptchaReadyLog(retry: Int) : OthersLogKt(
    "YIDUN_CAPTCHA_READY",
    "retry" to retry
)
