package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * @param result 验证结果
 *
 * @param retry  字段，累加次数，首次调起为0，后续每多一次重拾 +1
 */
class YdCaptchaResultLog(result: Boolean, retry: Int) : OthersLogKt(
    "YIDUN_CAPTCHA_RESULT",
    "result" to if (result) 1 else 0,
    "retry" to retry
)
