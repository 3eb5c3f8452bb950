package app.common.boost.filter;

import com.netease.ps.framework.utils.DebugUtils;
import com.netease.ps.framework.utils.ValidateUtils;

/** Reports the empty package names dropped from the U-zone config's process_boost_local_packages_whitelist list. */
public enum LocalWhitelistFilter implements ValidateUtils.OnInValidListener<String> {
    INSTANCE;

    @Override
    public void onInvalid(String packageName) {
        DebugUtils.log("移除无效数据: process_boost_local_packages_whitelist " + packageName);
    }
}
