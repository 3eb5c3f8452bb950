/*
 * Session request sent as command 12 under service 23, with its body built by SessionPacket's pack
 * from account, session type and extra.
 */
package com.netease.nimlib.protocol.request.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionRequest extends SessionPacket {
  public SessionRequest(String paramString1, SessionTypeEnum paramSessionTypeEnum, String paramString2) {
    super(paramString1, paramSessionTypeEnum, paramString2);
  }

  @Override
  public byte getCommandId() {
    return 12;
  }
}
