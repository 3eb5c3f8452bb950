/*
 * Builds a batch subscribe request from (string, long) pairs, sent as service 8, command 29. The
 * constructor turns each pair into a Property with the string under key 0 and the long under key
 * 1. pack then writes the element count followed by every Property, in the caller's order.
 */
package com.netease.nimlib.protocol.request.batch;

import android.util.Pair;

import com.netease.nimlib.protocol.request.Request;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Pack;

import java.util.ArrayList;
import java.util.List;

public class BatchSubscribePacket extends Request {
  private List<Property> properties;
  
  public BatchSubscribePacket(List<Pair<String, Long>> batch) {
    // A null batch leaves properties null, so pack returns an empty Pack with no size prefix at
    // all.
    if (batch == null)
      return; 
    this.properties = new ArrayList<>(batch.size());
    for (Pair<String, Long> pari : batch) {
      Property property = new Property();
      property.put(0, pari.first);
      // The Long is unboxed here, so a pair whose second value is null throws
      // NullPointerException.
      property.put(1, ((Long)pari.second).longValue());
      this.properties.add(property);
    } 
  }
  
  @Override
  public Pack pack() {
    Pack pack = new Pack();
    List<Property> batch = this.properties;
    if (batch != null) {
      pack.putSize(batch.size());
      for (Property pkt : this.properties)
        pack.put(pkt); 
    } 
    return pack;
  }
  
  @Override
  public byte getServiceId() {
    return 8;
  }
  
  @Override
  public byte getCommandId() {
    return 29;
  }
}
