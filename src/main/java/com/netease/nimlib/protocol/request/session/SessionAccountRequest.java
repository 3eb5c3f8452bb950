/*
 * Session request sent as command 13 that also exposes the account it was built with; packing and
 * service id 23 are inherited from SessionPacket.
 */
package com.netease.nimlib.protocol.request.session;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class SessionAccountRequest extends SessionPacket {
  public SessionAccountRequest(String paramString1, SessionTypeEnum paramSessionTypeEnum, String paramString2) {
    super(paramString1, paramSessionTypeEnum, paramString2);
  }

  public String getAccount() {
    return this.account;
  }

  @Override
  public byte getCommandId() {
    return 13;
  }
}
