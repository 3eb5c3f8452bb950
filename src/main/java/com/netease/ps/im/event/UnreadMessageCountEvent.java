/*
 * Pairs an unread count with a list of group ids; the list is stored by reference, not copied.
 */
package com.netease.ps.im.event;

import java.util.ArrayList;

public class UnreadMessageCountEvent {

  public int count;
  public ArrayList<String> groupIds;

  public UnreadMessageCountEvent(int count, ArrayList<String> groupIds) {
    this.count = count;
    this.groupIds = groupIds;
  }
}
