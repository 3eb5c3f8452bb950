/*
 * Click handler for a contact row that reports the row's contact and the holder's adapter position
 * to the adapter's onSelect function.
 */
package com.netease.ps.im.adapter;

import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.model.IContact;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContactFriendClickLambda extends Lambda implements Function1 {
    public final ContactFriendAdapter adapter;
    public final ContactItem item;
    public final ContactFriendAdapter.ContentHolder holder;

    @Override
    public final Object invoke(Object arg) {
        View it = (View) arg;
        Function2<IContact, Integer, Unit> onSelect = adapter.onSelect;
        IContact contact = item.getContact();
        Intrinsics.checkNotNullExpressionValue(contact, "data.contact");
        // The position is read at click time rather than stored at bind time, so it reflects moves
        // since binding. It can be RecyclerView.NO_POSITION (-1) when the holder is no longer
        // bound, and onSelect must tolerate that.
        onSelect.invoke(contact, holder.getBindingAdapterPosition());
        return Unit.INSTANCE;
    }

    public ContactFriendClickLambda(ContactFriendAdapter adapter, ContactItem item,
            ContactFriendAdapter.ContentHolder holder) {
        super(1);
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }
}
