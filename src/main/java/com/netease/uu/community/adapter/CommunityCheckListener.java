/*
 * Toggles a community's checkbox in a selection list capped at three entries. For a selectable
 * community it adds the entry to the holder's shared selection map or removes it, logs the change
 * with state 1 or 0, flips the checkbox and pushes the community id to the holder's selection
 * data. For a community that cannot be chosen it shows a toast instead. The toast text is looked
 * up in the stored community setup by entry code, and a default string is used when there is no
 * setup, no map or no entry.
 */
package com.netease.uu.community.adapter;

import android.view.View;
import android.widget.CompoundButton;

import com.netease.sj.R;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.widget.UUToast;

import app.community.log.PostChooseCommunityCheckStateLog;
import com.netease.uu.community.model.response.CommunitySetupResponse;
import app.eventlog.EventLogger;
import app.image.AppContextKt;
import app.image.AppPrefs;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CommunityCheckListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final CommunityInfo info;
    public final CategoryCommunityAdapter.CategoryCommunityHolder holder;

    public CommunityCheckListener(CommunityInfo info, CategoryCommunityAdapter.CategoryCommunityHolder holder) {
        super(1);
        this.info = info;
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {
        String status = this.info.getEntryCode();
        // A status code starting with "0" means the community can be chosen.
        boolean selectable = status != null && kotlin.text.StringsKt.startsWith(status, "0", false);
        if (selectable) {
            CategoryCommunityAdapter.CategoryCommunityHolder holder = this.holder;
            LinkedHashMap<String, CommunityInfo> selectedMap = holder.selectedMap;
            // With no selection map the checkbox still flips and the selection data is still
            // updated, but nothing is recorded or logged.
            if (selectedMap != null) {
                CommunityInfo info = this.info;
                boolean checked = holder.binding.checkbox.isChecked();
                // The checkbox state is read before it is flipped below, so checked means this tap
                // removes the community.
                if (checked) {
                    selectedMap.remove(info.getCommunityId());
                    String coid = info.getCommunityId();
                    Intrinsics.checkNotNullParameter(coid, "coid");
                    EventLogger.logEvent(new PostChooseCommunityCheckStateLog(coid, 0));
                } else if (selectedMap.size() >= 3) {
                    UUToast.display(R.string.community_selection_exceeds_limit);
                    return Unit.INSTANCE;
                } else {
                    selectedMap.put(info.getCommunityId(), info);
                    String coid = info.getCommunityId();
                    Intrinsics.checkNotNullParameter(coid, "coid");
                    EventLogger.logEvent(new PostChooseCommunityCheckStateLog(coid, 1));

                }
            }

            CompoundButton checkBox = this.holder.binding.checkbox;
            checkBox.setChecked(!checkBox.isChecked());
            if (holder.selectionData != null) {
                final String coid = this.info.getCommunityId();
                holder.selectionData.setValue(coid);
            }
        } else {
            // The setup map is read with get, so only an exact entry-code key produces a custom
            // message.
            final CommunitySetupResponse settings = AppPrefs.getCommunitySetup();
            String msg = null;
            if (settings != null) {
                Map<String, String> messages = settings.getEntryCodeRegex();
                if (messages != null)
                    msg = messages.get(this.info.getEntryCode());
            }

            if (msg != null) {
                UUToast.display(msg);
            } else {
                UUToast.display(AppContextKt.getString(R.string.community_entry_fail_default_msg));
            }
        }

        return Unit.INSTANCE;
    }
}
