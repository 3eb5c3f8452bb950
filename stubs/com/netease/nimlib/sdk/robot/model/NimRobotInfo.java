// Stand-in for the IM SDK's NimRobotInfo: a robot account's profile.
package com.netease.nimlib.sdk.robot.model;

import java.io.Serializable;

public interface NimRobotInfo extends Serializable {
}
