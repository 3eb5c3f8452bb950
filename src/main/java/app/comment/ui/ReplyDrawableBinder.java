/*
 * Receives a Lottie animation drawable and places it at the right-hand end of the reply holder's
 * like-count view.
 */
package app.comment.ui;

import com.airbnb.lottie.LottieDrawable;
import com.netease.uu.holder.ReplyHolder;

import kotlin.jvm.functions.Function1;

public final class ReplyDrawableBinder implements Function1 {
    public final ReplyHolder holder;

    public ReplyDrawableBinder(ReplyHolder holder) {
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object o) {
        LottieDrawable drawable = (LottieDrawable) o;
        // Only the right slot is set; the other three are cleared with null, and the drawable's
        // intrinsic size is used.
        this.holder.binding.likeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        return null;
    }
}
