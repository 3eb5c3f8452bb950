/*
 * Wraps a no-argument action as a one-argument click callback; invoke casts the argument to View,
 * never uses it, runs the stored action and returns Unit.
 */
package com.netease.uu.community.adapter;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ClickActionListenerAlt extends Lambda implements Function1 {
    public final Function0<Unit> action;

    public ClickActionListenerAlt(Function0<Unit> function0) {
        super(1);
        this.action = function0;
    }

    @Override
    public final Object invoke(Object p1) {
        View it = (View) p1;
        this.action.invoke();
        return Unit.INSTANCE;
    }
}
