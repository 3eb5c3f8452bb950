/*
 * Handles the reply to service 6, command 32, by logging only. No body is read; the header's
 * service and command ids and the response code are written between two marker lines.
 */
package com.netease.nimlib.protocol.response.misc;

import com.netease.nimlib.log.Logger2;
import com.netease.nimlib.protocol.response.Response;
import com.netease.nimlib.protocol.response.ResponseType;
import com.netease.nimlib.push.packet.PacketHeader;
import com.netease.nimlib.push.packet.pack.Unpack;

@ResponseType(service = 6, commands = {"32"})
public class UploadDetectResponse extends Response {
  @Override
  public Unpack unpack(Unpack unpack) throws Exception {
    PacketHeader header = getHeader();
    // Without a header nothing is logged and the method still returns null.
    if (header != null) {
      Logger2.writeLine("************ UploadIMDetectResponse begin ****************");
      Logger2.writePacketLine(header.getServiceId(), header.getCommandId(),
          androidx.activity.result.a_2.a("code = ").append(getCode()).toString());
      Logger2.writeLine("************ UploadIMDetectResponse end ****************");
    } 
    return null;
  }
}
