/*
 * Handles a click to add a vote option. It copies the adapter's current list, renumbers the
 * existing options' hints from 1 and marks them deletable, appends a new empty option, and submits
 * the copy. It then clears focus, disables the title label, and shows the add entry only while the
 * adapter's current list holds fewer than 10 options.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.sj.R;
import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.model.VoteOptionEditor;
import app.chat.FragmentRunnable;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class VoteOptionsUpdater extends Lambda<Unit> implements Function1<View, Unit> {
    private final VoteEditActivity activity;

    public VoteOptionsUpdater(VoteEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(View v) {
        if (activity.optionAdapter != null) {
            List<VoteOptionEditor> currentList = activity.optionAdapter.getCurrentList();
            // A separate mutable copy is edited and submitted as a new list instance, leaving the
            // adapter's current list untouched.
            List<VoteOptionEditor> result = CollectionsKt.toMutableList(currentList);
            ArrayList<Unit> updated = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(result, 10));
            int index = 0;
            // 重新编号已有选项的提示文字
            for (VoteOptionEditor it : result) {
                // Hints are one-based: the first option gets "1".
                int position = index + 1;
                // index turns negative only after Integer.MAX_VALUE items, and then
                // throwIndexOverflow raises.
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String hint = activity.optionAdapter.context.getString(R.string.vote_option_hint, String.valueOf(position));
                it.setHint(hint);
                it.setCanDelete(true);
                it.setContent(it.getContent());
                updated.add(Unit.INSTANCE);
                index = position;
            }

            int size = result.size();
            // The new hint is the old list size plus one. For example, three existing options get
            // hints 1, 2 and 3, and the appended one gets 4.
            String hint = activity.optionAdapter.context.getString(R.string.vote_option_hint, String.valueOf(activity.optionAdapter.getCurrentList().size() + 1));
            // Inserting at size appends the new option at the end, empty and deletable.
            result.add(size, new VoteOptionEditor("", hint, true));
            activity.optionAdapter.submitList(result, new FragmentRunnable(activity.optionAdapter, 3));
        }

        activity.binding.rootLayout.clearFocus();
        activity.binding.titleLabel.setEnabled(false);
        View llAddMore = activity.binding.optionsSection;
        // If the adapter is null, size stays 0, so the add entry is shown.
        int size = 0;
        if (activity.optionAdapter != null) {
            List<VoteOptionEditor> currentList = activity.optionAdapter.getCurrentList();
            if (currentList != null) {
                size = currentList.size();
            }
        }

        // 选项少于10个时才显示添加入口
        boolean isVisible = size < 10;
        // The add entry hides once there are 10 options.
        llAddMore.setVisibility((!isVisible) ? View.GONE : View.VISIBLE);

        return Unit.INSTANCE;
    }
}
