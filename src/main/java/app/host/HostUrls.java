package app.host;

import androidx.annotation.NonNull;

import com.netease.uu.core.AbstractSeparateConfig;
import com.netease.uu.core.SeparateConfigFactory;
import com.netease.uu.core.SeparateId;

/**
 * Builds every API base URL ("https://" + the service's domain) in one place. The domains are the
 * app's own separate config; its domain handler may rewrite them.
 */
public final class HostUrls {
    public static final DebugHostRouter router = new DebugHostRouter();

    private HostUrls() {
    }

    // Taken on each call, so a domain handler set on SeparateConfigFactory applies at once.
    private static AbstractSeparateConfig config() {
        return SeparateConfigFactory.getConfig(SeparateId.REG_TEST.name());
    }

    @NonNull
    public static String getHost(@NonNull HostRouter.ServiceType type) {
        return baseUrl(type);
    }

    @NonNull
    public static String getHttpsUrl(@NonNull HostRouter.ServiceType type) {
        return baseUrl(type);
    }

    @NonNull
    public static String baseUrl(@NonNull HostRouter.ServiceType type) {
        String localBase = ApiBaseOverride.get();
        if (localBase != null) return localBase;
        return "https://" + config().getDomain(AbstractSeparateConfig.Type.valueOf(type.name()));
    }

    @NonNull
    public static String getCoreBaseUrl() {
        return baseUrl(HostRouter.ServiceType.CORE);
    }

    @NonNull
    public static String getShareImageUrl() {
        return getCoreBaseUrl() + router.V1 + "/share/image";
    }
}
