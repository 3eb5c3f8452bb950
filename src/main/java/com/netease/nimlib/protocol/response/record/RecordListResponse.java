/*
 * Parses the reply to service 12, commands 5 and 6. It reads a count, fills records through a
 * helper until the returned counter reaches that count, then reads a trailing long kept as
 * timestamp.
 */
package com.netease.nimlib.protocol.response.record;

import com.netease.nimlib.protocol.response.Response;
import com.netease.nimlib.protocol.response.ResponseType;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.Unpack;

import java.util.ArrayList;
import java.util.List;

@ResponseType(service = 12, commands = {"5", "6"})
public class RecordListResponse extends Response {
  private List<Property> records;

  private long timestamp;

  @Override
  public Unpack unpack(Unpack unpack) throws Exception {
    int i = unpack.popSize();
    this.records = new ArrayList<>(i);
    int b;
    for (b = 0; b < i; b = androidx.room.util.a_2.a(unpack, this.records, b, 1));
    // The long is read only after the loop, so it must follow the last record; a zero count yields
    // an empty list and still reads it.
    this.timestamp = unpack.popLong();
    return null;
  }

  public List<Property> getRecords() {
    return this.records;
  }

  public long getTimestamp() {
    return this.timestamp;
  }
}
