/*
 * Gson-mapped response holding the list read from the "groups" field; isValid accepts every
 * instance, so no field is checked before use.
 */
package app.im.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.netease.ps.im.model.IMGroup;
import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class GroupListResponse extends UUNetworkResponse {
    @Expose
    @SerializedName("groups")
    private List<? extends IMGroup> groups;

    public final List<IMGroup> getGroups() {
        return (List<IMGroup>) this.groups;
    }

    @Override
    public final boolean isValid() {
        return true;
    }
}
