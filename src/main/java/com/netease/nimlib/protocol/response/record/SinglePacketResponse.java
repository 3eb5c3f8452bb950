/*
 * Decodes the reply to service 12, command 103, as exactly one Property, exposed through
 * getPacket.
 */
package com.netease.nimlib.protocol.response.record;

import com.netease.nimlib.protocol.response.Response;
import com.netease.nimlib.protocol.response.ResponseType;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseType(service = 12, commands = {"103"})
public class SinglePacketResponse extends Response {
  private Property packet;

  @Override
  public Unpack unpack(Unpack unpack) throws Exception {
    // The whole body is read as one Property; getPacket returns null until unpack has run.
    this.packet = PackHelper.readProperty(unpack);
    return null;
  }

  public Property getPacket() {
    return this.packet;
  }
}
