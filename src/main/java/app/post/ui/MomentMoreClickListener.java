/*
 * Shows the bottom "more" menu for a moment post holder when it is clicked. The menu offers edit
 * and delete items, which wrap the holder and the notification's post in PostEditClick and
 * PostDeleteClick.
 */
package app.post.ui;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.netease.sj.R;
import com.netease.uu.community.holder.MomentPostHolder;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.model.Post;
import com.netease.uu.model.comment.InteractionNotification;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MomentMoreClickListener extends Lambda<Unit> implements Function1<View, Unit> {
    public final MomentPostHolder holder;

    public MomentMoreClickListener(MomentPostHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Unit invoke(View view) {
        InteractionNotification interactionNotification = this.holder.notification;
        // No menu appears when the holder has no notification or the notification has no post; the
        // click then just returns Unit.
        if (interactionNotification != null) {
            MomentPostHolder postHolder = this.holder;
            Post post = interactionNotification.post;
            if (post != null) {
                UUBottomDialog dialog = new UUBottomDialog(postHolder.activity);
                // Items are added in order, so edit appears above delete. Edit uses the highlight
                // colour and delete the gray colour.
                dialog.addResItem(R.string.edit, ContextCompat.getColor(postHolder.activity, R.color.comment_highlight_text), false,
                        new PostEditClick(postHolder, post));
                dialog.addResItem(R.string.delete, ContextCompat.getColor(postHolder.activity, R.color.common_gray), false,
                        new PostDeleteClick(postHolder, post));
                dialog.show();
            }
        }
        return Unit.INSTANCE;
    }
}
