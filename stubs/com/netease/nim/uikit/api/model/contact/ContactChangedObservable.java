// Stand-in for the IM UIKit's ContactChangedObservable: keeps the registered observers.
package com.netease.nim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Only additions and updates can be announced here; the UIKit's observable also announces
 * deletions and blacklist changes.
 */
public class ContactChangedObservable {
    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }

    public synchronized void notifyAddedOrUpdated(List<String> accounts) {
        for (ContactChangedObserver o : new ArrayList<>(observers)) {
            o.onAddedOrUpdatedFriends(accounts);
        }
    }
}
