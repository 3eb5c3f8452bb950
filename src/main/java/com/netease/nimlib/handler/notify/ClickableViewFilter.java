/*
 * Behaves according to a small type code fixed at construction. As a transformer, code 0 builds a
 * session object from a packet and any other code builds a super-team object. As a view filter, it
 * never allows cancelling and accepts views that are clickable and visible.
 */
package com.netease.nimlib.handler.notify;

import android.view.View;

import com.netease.nimlib.push.packet.model.PacketData;
import com.netease.nimlib.superteam.model.SuperTeamFactory;
import com.netease.nimlib.utils.function.Transformer;

import widget.ViewFilter;

public final class ClickableViewFilter implements Transformer, ViewFilter {
    /**
     * These shared instances carry no state except the type code, so each can be reused across
     * calls.
     */
    public static final ClickableViewFilter FILTER_CLICKABLE = new ClickableViewFilter(0);
    public static final ClickableViewFilter CONVERT_SUPER_TEAM = new ClickableViewFilter(1);
    public static final ClickableViewFilter FILTER_VISIBLE = new ClickableViewFilter(3);
    public final int type;

    public ClickableViewFilter(int i) {
        this.type = i;
    }

    @Override
    public final boolean isCancelable() {
        // Returns false for every type code.
        return false;
    }

    @Override
    public final boolean isClickableVisible(View view) {
        // The view must be clickable and fully visible, not merely not gone.
        return view.isClickable() && view.getVisibility() == View.VISIBLE;
    }

    @Override
    public final Object transform(Object obj) {
        // The cast to PacketData happens in both branches, so the input must be a packet whatever
        // the code.
        switch (this.type) {
            case 0:
                return SessionFactory.fromPacket((PacketData) obj);
            default:
                return SuperTeamFactory.fromPacket((PacketData) obj);
        }
    }
}
