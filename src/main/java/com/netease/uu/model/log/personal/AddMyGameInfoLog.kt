package com.netease.uu.model.log.personal

import com.netease.uu.model.log.OthersLogKt

/**
 * Carries only the event name, with no extra fields attached.
 */
class AddMyGameInfoLog : OthersLogKt("ADD_MY_GAME_BUTTON_CLICK")
