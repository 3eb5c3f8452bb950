/*
 * Base for session requests that stores account, session type and an optional extra string. pack
 * writes one Property with the session id built from type and account under key 1 and the extra
 * under key 2. Subclasses supply only the command id.
 */
package com.netease.nimlib.protocol.request.session;

import com.netease.nimlib.protocol.request.Request;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.session.SessionIdHelper;

public abstract class SessionPacket extends Request {
  public final String account;

  public final String extra;

  public final SessionTypeEnum sessionType;

  public SessionPacket(String paramString1, SessionTypeEnum paramSessionTypeEnum, String paramString2) {
    this.account = paramString1;
    this.sessionType = paramSessionTypeEnum;
    this.extra = paramString2;
  }

  @Override
  public Pack pack() {
    Pack pack = new Pack();
    Property property = new Property();
    property.put(1, SessionIdHelper.buildId(this.sessionType, this.account));
    String str = this.extra;
    // A null extra leaves key 2 out entirely instead of writing an empty value.
    if (str != null)
      property.put(2, str); 
    pack.put(property);
    return pack;
  }

  @Override
  public byte getServiceId() {
    return 23;
  }
}
