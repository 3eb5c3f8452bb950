package app.community.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.community.model.ZoneInfo
import com.netease.uu.model.response.UUNetworkResponse

/**
 * The zones a user keeps on the home page ("mine", in the user's order) and, when asked for with
 * recommend, the other zones they may add. Invalid entries are dropped by isValid.
 */
class ZoneListResponse(
    @SerializedName("mine") @Expose var zones: List<ZoneInfo>?,
    @SerializedName("recommend") @Expose var extraZones: List<ZoneInfo>?,
) : UUNetworkResponse() {
    override fun isValid(): Boolean {
        zones = zones?.let { ValidateUtils.removeInvalid(it, "invalid zone: ") }
        extraZones = extraZones?.let { ValidateUtils.removeInvalid(it, "invalid zone: ") }
        return true
    }
}
