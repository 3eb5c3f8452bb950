/*
 * Builds the RESTART_APP_FOR_X5_DIALOG_SHOW event, which carries no extra fields.
 */
package com.netease.uu.model.log.x5

import com.netease.uu.model.log.OthersLogKt

class RestartAppForX5DialogShowLog : OthersLogKt("RESTART_APP_FOR_X5_DIALOG_SHOW")
