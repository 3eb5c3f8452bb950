/*
 * Routes popup menu item clicks to SessionHelper.onPopupMenuItemClick and reports no extra data as
 * a SessionCallbacks callback. The class holds no state, so its two shared instances behave
 * identically.
 */
package com.netease.nim.session;

import com.netease.nim.uikit.common.ui.popupmenu.NIMPopupMenu;
import com.netease.nim.uikit.common.ui.popupmenu.PopupMenuItem;

import callback.SessionCallbacks;

public final class SessionPopupMenuListener implements NIMPopupMenu.MenuItemClickListener, SessionCallbacks.Callback {
    public static final SessionPopupMenuListener INSTANCE = new SessionPopupMenuListener();
    public static final SessionPopupMenuListener SECONDARY_INSTANCE = new SessionPopupMenuListener();

    @Override
    public void onItemClick(final PopupMenuItem item) {
        SessionHelper.onPopupMenuItemClick(item);
    }

    @Override
    public final Object getExtra() {
        return null;
    }
}
