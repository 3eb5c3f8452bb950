package app.dialog;

import com.netease.sj.R;
import com.netease.uu.widget.UUToast;

public final class CommentSuccessNotifier implements eb.a_2<ta.p_2> {
    public static final CommentSuccessNotifier INSTANCE = new CommentSuccessNotifier();

    /**
     * Shows the comment-success toast. It returns null, so callers must not use the result.
     */
    @Override
    public final ta.p_2 invoke() {
        UUToast.display(R.string.comment_successfully);
        return null;
    }
}
