/*
 * Wraps a list of collections from an incremental update; isValid first narrows the list with
 * DataChecks.filterValid, then reports whether DataChecks.allValid accepts what remains.
 */
package com.netease.uu.model.response

import com.netease.uu.model.Collection

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import lib.core.base.common.util.ValidationHelper as DataChecks

data class IncrementalUpdateCollectionResponse(
    @Expose
    @SerializedName("list")
    var list: List<Collection>
) : UUNetworkResponse() {

    override fun isValid(): Boolean {
        list = DataChecks.filterValid(list, "无效贴子: ")

        return DataChecks.allValid(list)
    }
}
