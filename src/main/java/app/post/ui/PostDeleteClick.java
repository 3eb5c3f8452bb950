/*
 * Opens a confirmation dialog for deleting a post. Only the delete button carries a listener, a
 * DeleteConfirmListener built from the same holder and post, and that listener sends the request.
 */
package app.post.ui;

import android.view.View;

import listener.ViewClickListener;
import com.netease.sj.R;
import com.netease.uu.community.holder.MomentPostHolder;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.model.Post;

public final class PostDeleteClick extends ViewClickListener {
    public final MomentPostHolder holder;
    public final Post post;

    @Override // app.click.ViewClickListener
    public final void onViewClick(View v) {
        UUAlertDialog dialog = new UUAlertDialog(this.holder.activity);
        dialog.setMessage(R.string.confirm_delete_post);
        dialog.setNegativeButton(R.string.delete, new DeleteConfirmListener(this.holder, this.post));
        // Cancel has a null listener, so choosing it sends no request.
        dialog.setPositiveButton(R.string.cancel, null);
        dialog.show();
    }

    public PostDeleteClick(MomentPostHolder momentPostHolder, Post post) {
        this.holder = momentPostHolder;
        this.post = post;
    }
}
