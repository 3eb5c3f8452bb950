// Stand-in for the IM UIKit's ContactDataProvider (the maker's UIKit is not fetched): lists the
// contacts of the asked item types; here the friends the IM SDK stand-in keeps.
package com.netease.nim.uikit.business.contact.core.provider;

import androidx.annotation.Nullable;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.contact.core.util.ContactHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ContactDataProvider {
    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    /**
     * The contacts of this provider's item types whose account or name holds the query (all of
     * them for a null or empty query).
     */
    public List<AbsContactItem> provide(@Nullable String query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type != IContact.TYPE_FRIEND) {
                continue;
            }
            for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                IContact contact = ContactHelper.makeContactFromAccount(account);
                if (matches(contact, query)) {
                    items.add(new ContactItem(contact, type));
                }
            }
        }
        return items;
    }

    private static boolean matches(IContact contact, @Nullable String query) {
        if (query == null || query.isEmpty()) {
            return true;
        }
        String q = query.toLowerCase(Locale.ROOT);
        return contact.getContactId().toLowerCase(Locale.ROOT).contains(q)
                || contact.getDisplayName().toLowerCase(Locale.ROOT).contains(q);
    }
}
