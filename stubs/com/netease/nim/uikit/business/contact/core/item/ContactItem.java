// Stand-in for the IM UIKit's ContactItem (the maker's UIKit is not fetched): a contact row,
// filed under the leading letter of the contact's name.
package com.netease.nim.uikit.business.contact.core.item;

import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.query.PinYin;

public class ContactItem extends AbsContactItem {
    private final IContact contact;
    private final int dataItemType;

    public ContactItem(IContact contact, int dataItemType) {
        this.contact = contact;
        this.dataItemType = dataItemType;
    }

    public IContact getContact() {
        return contact;
    }

    @Override
    public int getItemType() {
        return dataItemType;
    }

    @Override
    public String belongsGroup() {
        return contact == null ? "#" : PinYin.getLeadingLo(contact.getDisplayName());
    }
}
