// Stand-in for the IM UIKit's AbsContactItem (the maker's UIKit is not fetched): a row of a
// contact list, of some item type, filed under a group (its index letter).
package com.netease.nim.uikit.business.contact.core.item;

public abstract class AbsContactItem {
    public abstract int getItemType();

    /** The index letter the row is listed under: "A" to "Z", or "#". */
    public abstract String belongsGroup();
}
