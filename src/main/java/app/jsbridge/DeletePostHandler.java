/*
 * Handles more_action_delete_post by checking the post and community ids and then asking the user
 * to confirm the deletion in an alert dialog. The community id comes from the owning
 * PostActionsHandler's data, not from this handler's own data. The confirm listener gets the
 * context, the post id, this handler and the community id, so the deletion itself runs only after
 * the positive button is tapped. jumpCommunity is refreshed from the launching intent on each
 * call.
 */
package app.jsbridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import kotlin.collections.CollectionsKt;
import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.widget.UUToast;

import java.util.ArrayList;

import util.DataChecks;

public final class DeletePostHandler extends JsJumper {
    public DeletePostHandler(PostActionsHandler postActions) {
        super();
        // Defaults to true until a call reads the launching intent.
        this.jumpCommunity = true;
        this.params = CollectionsKt.arrayListOf(new String[]{"more_action_delete_post"});
        this.postActions = postActions;
    }

    @Override
    public final boolean jump(WebViewFragment fragment) {
        // Kept in a field so the dialog and the listener use the fragment's context, which can be
        // null when the fragment is detached.
        this.context = fragment.getContext();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // When the activity or its intent is null, the value from an earlier call, or the
                // default of true, is kept.
                this.jumpCommunity = intent.getBooleanExtra("jump_community", true);
            }
        }
        String postId = this.getDataString("pid");
        // Uses the parent chain's coid, or gid when coid is absent.
        String communityId = PostActionsHandler.resolveCommentId(this.postActions);
        // If either id is null or empty, an error toast replaces the dialog.
        if (!DataChecks.allNotEmpty(new String[] { communityId, postId })) {
            UUToast.display(R.string.param_error);
        } else {
            Context context = this.context;
            // With no context the call ends silently, and no toast is shown either.
            if (context != null) {
                UUAlertDialog dialog = new UUAlertDialog(context);
                dialog.setMessage(R.string.post_will_delete);
                // This handler is passed in so the listener can reach its state, such as
                // jumpCommunity and context.
                dialog.setPositiveButton(R.string.sj_ok, new DeletePostConfirmListener(context, postId, this, communityId));
                dialog.setNegativeButton(R.string.cancel, null);
                dialog.show();
            }
        }
        return true;
    }

    @Override
    public final ArrayList<String> getSupportedMethods() {
        return this.params;
    }

    @SuppressLint("StaticFieldLeak")
    public Context context;
    /**
     * The owning chain whose data supplies the community id.
     */
    public final PostActionsHandler postActions;
    /**
     * Read from the intent extra jump_community on each call.
     */
    public boolean jumpCommunity;
    public final ArrayList<String> params;
}
