// Stand-in for the IM UIKit's MessageRevokeTip (the maker's UIKit): the tip left in a chat where
// a message was revoked, naming who revoked it.
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        String operator = revokeAccount != null ? revokeAccount : item.getFromAccount();
        if (operator != null && operator.equals(NimUIKit.getAccount())) {
            return "你撤回了一条消息";
        }
        return (operator == null ? "对方" : "\"" + operator + "\"") + "撤回了一条消息";
    }
}
