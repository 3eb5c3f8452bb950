/*
 * Sends taps on a contact's avatar or list item to the "user_info" screen, passing the tapped
 * account as the "EXTRA_ACCOUNT" extra; long presses do nothing.
 */
package app.contact;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.contact.ContactEventListener;

import router.Router;

public final class UserInfoClickListener implements ContactEventListener {
    @Override
    public final void onAvatarClick(Context context, String account) {
        Router.Builder builder = new Router(context).route("user_info");
        // SINGLE_TOP reuses the user-info screen when it is already on top, so repeated taps do
        // not stack copies of it.
        builder.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.putExtra("EXTRA_ACCOUNT", account);
        builder.start();
    }

    /**
     * Intentionally left empty, so a long press has no effect.
     */
    @Override
    public final void onItemLongClick(Context context, String account) {
    }

    @Override // com.netease.nim.uikit.api.model.contact.ContactEventListener
    public final void onItemClick(Context context, String str) {
        Router.Builder builder = new Router(context).route("user_info");
        builder.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.putExtra("EXTRA_ACCOUNT", str);
        builder.start();
    }
}
