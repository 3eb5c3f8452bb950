/*
 * One vote choice as Gson reads it, with voteNum taken from the "score" key; it is parcelable so
 * it can be passed between components.
 */
package com.netease.uu.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2

import com.netease.ps.framework.network.Validatable

import lib.core.base.common.util.ValidationHelper as DataChecks

@Parcelize
data class VoteContent(
    @field:a_2 @field:c_2("seq") val seq: Int,
    @field:a_2 @field:c_2("title") val title: String,
    @field:a_2 @field:c_2("selected") var selected: Int,
    @field:a_2 @field:c_2("image_url") val imageUrl: String? = null,
    @field:a_2 @field:c_2("score") var voteNum: Long
) : Validatable, Parcelable {
    /**
     * A choice is valid only when its title is non-empty.
     */
    override fun isValid(): Boolean {
        return DataChecks.isNotEmpty(this.title)
    }
}
