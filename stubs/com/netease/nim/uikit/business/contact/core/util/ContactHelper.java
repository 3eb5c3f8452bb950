// Stand-in for the IM UIKit's ContactHelper (the maker's UIKit is not fetched): makes list
// contacts from the IM SDK's accounts and team members.
package com.netease.nim.uikit.business.contact.core.util;

import android.text.TextUtils;

import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nimlib.sdk.team.model.TeamMember;

public final class ContactHelper {
    private ContactHelper() {
    }

    /** A friend shown by its account: the IM SDK stand-in keeps no profiles with other names. */
    public static IContact makeContactFromAccount(final String account) {
        return new SimpleContact(account, IContact.TYPE_FRIEND, account);
    }

    /** A team member, shown by its name in the team when it has one, else by its account. */
    public static IContact makeContactFromTeamMember(final TeamMember member) {
        String nick = member.getTeamNick();
        return new SimpleContact(member.getAccount(), IContact.TYPE_TEAM_MEMBER,
                TextUtils.isEmpty(nick) ? member.getAccount() : nick);
    }

    private static final class SimpleContact implements IContact {
        private final String id;
        private final int type;
        private final String name;

        SimpleContact(String id, int type, String name) {
            this.id = id;
            this.type = type;
            this.name = name;
        }

        @Override
        public String getContactId() {
            return id;
        }

        @Override
        public int getContactType() {
            return type;
        }

        @Override
        public String getDisplayName() {
            return name;
        }
    }
}
