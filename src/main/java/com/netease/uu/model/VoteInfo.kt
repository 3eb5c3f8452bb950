/*
 * Carries a vote's settings as Gson reads them, with the title from the "name" key and with type
 * and multiple defaulting to the TEXT and SINGLE codes.
 */
package com.netease.uu.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

@Parcelize
data class VoteInfo(
    @field:a_2 @field:c_2("name") val title: String,
    @field:a_2 @field:c_2("total_participate") var totalParticipate: Long,
    @field:a_2 @field:c_2("remain_time") var remainTimeMicros: Long,
    @field:a_2 @field:c_2("choice") val choices: List<String>,
    @field:a_2 @field:c_2("type") var type: Int = VoteDisplayType.TEXT.value,
    @field:a_2 @field:c_2("multiple") var multiple: Int = VoteType.SINGLE.value
) : Validatable, Parcelable {
    /**
     * Valid only with remaining time above zero, a non-empty title, and at least two choices that
     * are all non-empty.
     */
    override fun isValid(): Boolean {
        return remainTimeMicros > 0
                && DataChecks.isNotEmpty(title)
                && DataChecks.allNotEmpty(choices)
                && choices.size > 1
    }
}
