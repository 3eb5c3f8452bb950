/*
 * Shows the post-sent toast when invoked as a Kotlin no-argument function; the shared instance can
 * be reused because the action holds no state.
 */
package com.netease.uu.activity;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PostSendSucceedAction extends Lambda<Unit> implements Function0<Unit> {
    public static final PostSendSucceedAction instance = new PostSendSucceedAction();

    public PostSendSucceedAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        UUToast.display(R.string.post_send_succeed);
        return Unit.INSTANCE;
    }
}
