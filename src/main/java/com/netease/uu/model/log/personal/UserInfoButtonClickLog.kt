/*
 * Records a user-info button click by passing only its fixed event name to OthersLogKt.
 */
package com.netease.uu.model.log.personal

import com.netease.uu.model.log.OthersLogKt

class UserInfoButtonClickLog : OthersLogKt("USER_INFO_BUTTON_CLICK")
