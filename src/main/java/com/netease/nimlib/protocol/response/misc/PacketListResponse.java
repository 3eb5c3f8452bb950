/*
 * Reads a count from the reply to service 6, command 1, and fills packets through a helper call
 * per step.
 */
package com.netease.nimlib.protocol.response.misc;

import com.netease.nimlib.protocol.response.Response;
import com.netease.nimlib.protocol.response.ResponseType;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

@ResponseType(service = 6, commands = {"1"})
public class PacketListResponse extends Response {
  private List<Property> packets;

  @Override
  public Unpack unpack(Unpack unpack) throws Exception {
    // A fresh list is made on every unpack, so after unpacking a zero count getPackets returns an
    // empty list rather than null.
    this.packets = new ArrayList<>();
    int i = unpack.popSize();
    int b;
    // The loop counter is whatever the helper returns, so it stops once that value reaches the
    // count.
    for (b = 0; b < i; b = androidx.room.util.a_2.a(unpack, this.packets, b, 1));
    return null;
  }

  public List<Property> getPackets() {
    return this.packets;
  }
}
