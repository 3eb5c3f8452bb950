/*
 * Base class for chat room tabs that delays inflating a tab's real layout until the tab first
 * becomes current. onCreateView inflates only an empty container. On the first onCurrent with a
 * view present, the container's children are replaced by the layout named in tabType.layoutId, and
 * subclasses are then given onContentInflated.
 */
package com.netease.ps.chatroom.fragment.tab;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.fragment.TabFragment;

import tabtype.TabType2;

public abstract class ChatRoomTabFragment extends TabFragment {
    /**
     * Subclasses must set this before onCurrent runs, because its layoutId is read there.
     */
    public TabType2 tabType;

    public boolean contentLoaded = false;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.main_tab_fragment_container, container, false);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();

        if (!contentLoaded) {
            ViewGroup container = (ViewGroup) getView();
            if (container != null) {
                container.removeAllViewsInLayout();

                View.inflate(container.getContext(), tabType.layoutId, container);
            }

            // This stays false if onCurrent runs before the view exists, so a later onCurrent
            // tries the inflation again instead of skipping it.
            contentLoaded = (container != null);
            if (contentLoaded) {
                onContentInflated();
            }
        }
    }

    public abstract void onContentInflated();
}
