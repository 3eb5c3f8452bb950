// Stand-in for the IM UIKit's RobotInfoProvider (the maker's UIKit library is not fetched): the IM SDK
// stand-in serves no robot accounts, so no account is found as one.
package com.netease.nim.uikit.api.model.robot;

import com.netease.nimlib.sdk.robot.model.NimRobotInfo;

public class RobotInfoProvider {
    public NimRobotInfo getRobotByAccount(String account) {
        return null;
    }
}
