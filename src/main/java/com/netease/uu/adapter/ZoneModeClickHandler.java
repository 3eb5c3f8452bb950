/*
 * Handles a click on the zone preference header's action view. The handler holds the adapter, the
 * view holder and a context. invoke reads the adapter's mode through LoadStateMapper.ordinal and
 * rewrites the holder's action and description texts from string resources. It then stores a new
 * mode on the adapter and runs the adapter's matching optional callback.
 */
package com.netease.uu.adapter;

import android.content.Context;
import android.view.View;

import com.netease.sj.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import state.LoadStateMapper;

public final class ZoneModeClickHandler extends Lambda<Unit> implements Function1<View, Unit> {
    public final ZonePreferenceHeaderAdapter $adapter;
    public final ZonePreferenceHeaderAdapter.VH $holder;
    public final Context $context;

    public ZoneModeClickHandler(ZonePreferenceHeaderAdapter adapter, ZonePreferenceHeaderAdapter.VH holder,
            Context context) {
        // Arity 1 matches the single View parameter of invoke.
        super(1);
        $adapter = adapter;
        $holder = holder;
        $context = context;
    }

    @Override
    public final Unit invoke(View arg) {
        View it = (View) arg;
        ZonePreferenceHeaderAdapter adapter = $adapter;
        int mode = LoadStateMapper.ordinal(adapter.mode);
        // Any ordinal other than 0 or 1 falls through, so no text, mode or callback changes, and
        // Unit is still returned.
        switch (mode) {
            case 0:
                $holder.binding.action.setText($context.getString(R.string.edit));
                $holder.binding.desc.setText($context.getString(R.string.click_enter_zone));
                adapter.mode = 2;   // 切换为普通模式
                Function0<Unit> onDoneClick = adapter.onDoneClick;
                // Callbacks are optional. A null one is skipped, but the texts and mode have
                // already been updated by then.
                if (onDoneClick != null) {
                    onDoneClick.invoke();
                }
                break;
            case 1:
                $holder.binding.action.setText($context.getString(R.string.done));
                $holder.binding.desc.setText($context.getString(R.string.long_click_to_sort));
                adapter.mode = 1;    // 切换为排序模式
                Function0<Unit> onEditClick = adapter.onEditClick;
                if (onEditClick != null) {
                    onEditClick.invoke();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
