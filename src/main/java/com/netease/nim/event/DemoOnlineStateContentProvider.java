package com.netease.nim.event;

import com.netease.nim.NimCache;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;

/**
 * The online state shown beside a contact. Only the signed-in account's own state is known here
 * (the app subscribes to no other account's state): others show nothing.
 */
public class DemoOnlineStateContentProvider implements OnlineStateContentProvider {

    @Override
    public String getSimpleDisplay(String account) {
        if (account == null || !account.equals(NimCache.getAccount())) {
            return "";
        }
        return NIMClient.getStatus() == StatusCode.LOGINED ? "在线" : "离线";
    }

    @Override
    public String getDetailDisplay(String account) {
        return getSimpleDisplay(account);
    }
}
