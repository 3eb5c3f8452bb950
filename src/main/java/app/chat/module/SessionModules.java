/*
 * Exposes one static hook taking a module proxy and a raw module list.
 */
package app.chat.module;

import com.netease.nim.uikit.business.session.module.ModuleProxy;

import java.util.List;

public final class SessionModules {

    public static void attachModules(ModuleProxy moduleProxy, List modules) {
    }

}
