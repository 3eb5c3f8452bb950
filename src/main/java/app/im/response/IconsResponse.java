/*
 * Network response with a list of icon strings under the key icons; nothing is checked, so a
 * missing or empty list still counts as valid.
 */
package app.im.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class IconsResponse extends UUNetworkResponse {

    @Expose
    @SerializedName("icons")
    public List<String> icons;

    @Override
    public final boolean isValid() {
        return true;
    }
}
