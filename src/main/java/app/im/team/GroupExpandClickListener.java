/*
 * Click handler for a contact-list group header that flips the group's entry in the adapter's
 * expandedState, turns its arrow and redraws the list.
 */
package app.im.team;

import android.view.View;

import com.netease.ps.im.adapter.ContactAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class GroupExpandClickListener implements View.OnClickListener {
    public final ContactAdapter adapter;
    public final int groupPosition;
    public final ContactAdapter.GroupHolder holder;

    public GroupExpandClickListener(ContactAdapter contactAdapter, int groupPosition, ContactAdapter.GroupHolder groupHolder) {
        this.adapter = contactAdapter;
        this.groupPosition = groupPosition;
        this.holder = groupHolder;
    }

    // Toggles the group's expanded state and turns its arrow.
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ContactAdapter contactAdapter = this.adapter;
        int groupPosition = this.groupPosition;
        ContactAdapter.GroupHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(contactAdapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The state is read before it is written: true rotates the arrow to -90 degrees and then
        // stores false, while false rotates it to 0 and stores true.
        boolean expanded = contactAdapter.expandedState.get(groupPosition);
        if (expanded) {
            holder.binding.imgExpand.setRotation(-90.0f);
        } else {
            holder.binding.imgExpand.setRotation(0.0f);
        }
        contactAdapter.expandedState.put(groupPosition, !expanded);
        // notifyDataSetChanged redraws every row, so the group's children appear or disappear
        // according to the new state.
        contactAdapter.notifyDataSetChanged();
    }
}
