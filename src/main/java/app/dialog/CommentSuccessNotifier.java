/*
 * Shows the comment-success toast when invoked as a no-argument Kotlin function; INSTANCE holds no
 * state, so one object serves every caller.
 */
package app.dialog;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

public final class CommentSuccessNotifier implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final CommentSuccessNotifier INSTANCE = new CommentSuccessNotifier();

    @Override
    public final kotlin.Unit invoke() {
        UUToast.display(R.string.comment_successfully);
        return null;
    }
}
