/*
 * Builds the HOME_ZONE_OPERATION_BUTTON_CLICK event, which carries no extra fields.
 */
package com.netease.uu.model.log.zone

import com.netease.uu.model.log.OthersLogKt

class HomeZoneOperationButtonClickLog : OthersLogKt("HOME_ZONE_OPERATION_BUTTON_CLICK")
