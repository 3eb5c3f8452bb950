/*
 * Holds one publish option that Gson builds from JSON: its type, icon, name, description and
 * level. Only the four string fields are checked for validity.
 */
package com.netease.uu.model

import com.google.gson.annotations.Expose as JsonField
import com.google.gson.annotations.SerializedName as JsonKey
import lib.core.base.common.util.ValidationHelper as DataChecks
import com.netease.ps.framework.network.Validatable

data class PublishEntry(
    @JvmField @JsonField @JsonKey("publish_type") val publishType: String,
    @JsonField @JsonKey("icon") val icon: String,
    @JsonField @JsonKey("name") val name: String,
    @JsonField @JsonKey("des") val des: String,
    @JsonField @JsonKey("level") val level: Int
) : Validatable {
    override fun isValid(): Boolean {
        // The level field is not part of this check, so any int value passes.
        return DataChecks.allNotEmpty(publishType, icon, name, des)
    }
}
