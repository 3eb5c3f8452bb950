// Stand-in for the IM UIKit's OnlineStateContentProvider: the online-state text shown for a contact.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
