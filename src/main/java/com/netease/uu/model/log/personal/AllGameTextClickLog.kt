package com.netease.uu.model.log.personal

import com.netease.uu.model.log.OthersLogKt

/**
 * Carries only the event name, with no extra fields attached.
 */
class AllGameTextClickLog : OthersLogKt("ALL_GAME_TEXT_CLICK")
