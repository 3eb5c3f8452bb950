package app.im.response;

import app.json.JsonField;
import app.json.JsonKey;

import com.netease.uu.model.response.UUNetworkResponse;

import java.util.List;

public final class IconsResponse extends UUNetworkResponse {

    @JsonField
    @JsonKey("icons")
    public List<String> icons;

    @Override
    public final boolean isValid() {
        // Always valid. An absent or empty icons list is accepted.
        return true;
    }
}
