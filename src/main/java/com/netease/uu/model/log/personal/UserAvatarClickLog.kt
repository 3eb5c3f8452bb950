/*
 * Records a user-avatar click by passing only its fixed event name to OthersLogKt.
 */
package com.netease.uu.model.log.personal

import com.netease.uu.model.log.OthersLogKt

class UserAvatarClickLog : OthersLogKt("USER_AVATAR_CLICK")
