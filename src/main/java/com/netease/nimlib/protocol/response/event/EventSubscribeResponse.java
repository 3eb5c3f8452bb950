/*
 * Decodes the reply to service 14, commands 6 and 7, into a list of event subscription results,
 * each built from one Property read off the stream in order.
 */
package com.netease.nimlib.protocol.response.event;

import com.netease.nimlib.event.EventSubscribeResultImpl;
import com.netease.nimlib.protocol.response.Response;
import com.netease.nimlib.protocol.response.ResponseType;
import com.netease.nimlib.push.packet.marshal.Property;
import com.netease.nimlib.push.packet.pack.PackHelper;
import com.netease.nimlib.push.packet.pack.Unpack;
import com.netease.nimlib.sdk.event.model.EventSubscribeResult;

import java.util.ArrayList;

@ResponseType(service = 14, commands = {"6", "7"})
public class EventSubscribeResponse extends Response {
  private ArrayList<EventSubscribeResult> results;

  @Override
  public Unpack unpack(Unpack unpack) throws Exception {
    // An empty body or a zero count leaves results null, so getResults can return null instead of
    // an empty list.
    if (unpack.remaining() > 0) {
      int i = unpack.popSize();
      if (i > 0) {
        // The list is presized to the count from the stream; for example a count of 3 reads
        // exactly three Properties.
        this.results = new ArrayList<>(i);
        for (int b = 0; b < i; b++) {
          Property property = PackHelper.readProperty(unpack);
          EventSubscribeResult eventSubscribeResult = new EventSubscribeResultImpl(property);
          this.results.add(eventSubscribeResult);
        } 
      } 
    } 
    return null;
  }

  public ArrayList<EventSubscribeResult> getResults() {
    return this.results;
  }
}
