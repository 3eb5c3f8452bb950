/*
 * Stateless no-argument callback that shows the comment-success toast; its single INSTANCE can be
 * passed wherever a Function0 is expected.
 */
package app.dialog;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

public final class CommentSuccessToast implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public static final CommentSuccessToast INSTANCE = new CommentSuccessToast();

    @Override
    public final kotlin.Unit invoke() {
        UUToast.display(R.string.comment_successfully);
        return null;
    }
}
