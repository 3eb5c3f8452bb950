// Stand-in for the IM UIKit's IContact (the maker's UIKit is not fetched): a contact shown in a
// contact list, with its account id, its kind and the name shown for it.
package com.netease.nim.uikit.business.contact.core.model;

public interface IContact {
    /** A friend (or any account) shown by its account. */
    int TYPE_FRIEND = 1;
    /** A member of a team. */
    int TYPE_TEAM_MEMBER = 3;

    String getContactId();

    int getContactType();

    String getDisplayName();
}
