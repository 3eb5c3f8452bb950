/*
 * Tries to open a QQ group from the link's key. If that fails, it copies group_id to the clipboard
 * and shows a toast saying so. It returns true on every path, even when nothing opened or was
 * copied.
 */
package app.boost;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;

import app.handle.BaseSchemeHandler;
import com.netease.uu.utils.TencentUtils;
import com.netease.sj.R;
import com.netease.uu.widget.UUToast;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

public final class JoinQqGroupHandler extends BaseSchemeHandler {
    public JoinQqGroupHandler() {
        super("join_qqgroup");
    }

    @Override
    public boolean onHandle(Context context, Uri uri) {
        Intrinsics.checkNotNullParameter(context, "context");

        if (!TencentUtils.openQQGroup(uri.getQueryParameter("key"))) {
            String groupId = uri.getQueryParameter("group_id");
            if (DataChecks.isNotEmpty(groupId)) {
                ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // With no clipboard service, the copy and the toast are both skipped.
                if (cmb != null) {
                    cmb.setPrimaryClip(ClipData.newPlainText("groupId", groupId));
                    UUToast.display(R.string.copy_qq_group_number_to_clipboard);
                }
            }
        }

        return true;
    }
}
