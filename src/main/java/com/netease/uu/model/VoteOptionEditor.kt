/*
 * One editable option row with a hint and a delete flag, valid only once its text is non-empty.
 */
package com.netease.uu.model

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

class VoteOptionEditor(
    var content: String = "",
    var hint: String,
    var canDelete: Boolean = false
) : Validatable {
    override fun isValid(): Boolean {
        return DataChecks.isNotEmpty(content)
    }
}
