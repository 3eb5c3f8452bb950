/*
 * Factories building YdCaptchaCoolDownDialog logs with the fixed action show, retry_after or
 * feedback, each returning a new instance.
 */
package com.netease.uu.model.log.account

fun ydCaptchaCoolDownDialogShowLog(): YdCaptchaCoolDownDialog {
    return YdCaptchaCoolDownDialog("show")
}

fun ydCaptchaCoolDownDialogRetryLog(): YdCaptchaCoolDownDialog {
    return YdCaptchaCoolDownDialog("retry_after")
}

fun ydCaptchaCoolDownDialogFeedbackLog(): YdCaptchaCoolDownDialog {
    return YdCaptchaCoolDownDialog("feedback")
}
