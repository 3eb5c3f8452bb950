package com.netease.nim.contact;

import com.netease.nim.uikit.api.NimUIKit;

import app.contact.UserInfoClickListener;

/** A click on a contact in the IM screens opens the user's info page. */
public class ContactHelper {

    public static void init() {
        NimUIKit.setContactEventListener(new UserInfoClickListener());
    }
}
