/*
 * Click handler for a search row that opens a one-to-one chat with the row's user through
 * SessionHelper. It uses the row's root view context and ignores the clicked view passed in.
 */
package com.netease.ps.im.adapter;

import android.view.View;

import com.netease.nim.session.SessionHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartP2PSessionLambda extends Lambda implements Function1 {
    public final SearchPersonAdapter.SearchPersonViewHolder holder;
    public final String userId;

    @Override
    public final Object invoke(Object arg) {
        View it = (View) arg;
        SessionHelper.startP2PSession(holder.getBinding().getRoot().getContext(), userId);
        return Unit.INSTANCE;
    }

    public StartP2PSessionLambda(SearchPersonAdapter.SearchPersonViewHolder holder, String userId) {
        super(1);
        this.holder = holder;
        this.userId = userId;
    }
}
