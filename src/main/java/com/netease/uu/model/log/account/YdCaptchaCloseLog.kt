package com.netease.uu.model.log.account

import com.netease.uu.model.log.OthersLogKt

/**
 * @param closeType	用户主动关闭弹框：1
 *                  检测到取消，关闭弹框：2
 */
class YdCaptchaCloseLog(closeType: Int) : OthersLogKt(
    "YIDUN_CAPTCHA_CLOSE",
    "close_type" to closeType
)
