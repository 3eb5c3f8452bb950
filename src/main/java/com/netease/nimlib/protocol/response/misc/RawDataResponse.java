/*
 * Keeps a byte copy of the reply to service 6, command 28, alongside one Property decoded from the
 * same buffer.
 */
package com.netease.nimlib.protocol.response.misc;

import com.netease.nimlib.protocol.response.Response;
import com.netease.nimlib.protocol.response.ResponseType;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.Arrays;

@ResponseType(service = 6, commands = {"28"})
public class RawDataResponse extends Response {
  public Property packet;
  
  private byte[] data;

  @Override
  public Unpack unpack(Unpack unpack) throws Exception {
    byte[] arrayOfByte = unpack.getBuffer().array();
    // The copy spans the whole backing array regardless of read position. It is taken before
    // readProperty advances the buffer, so data can include bytes outside the part the Property
    // consumes.
    this.data = Arrays.copyOf(arrayOfByte, arrayOfByte.length);
    this.packet = PackHelper.readProperty(unpack);
    return null;
  }

  public byte[] getData() {
    return this.data;
  }
}
