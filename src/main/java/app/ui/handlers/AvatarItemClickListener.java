/*
 * Sends the tapped built-in avatar back to whoever opened this screen. The grid adapter's item at
 * the tapped position is read as a String. It goes into a result intent under "url", and then the
 * activity backs out.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.netease.uu.activity.BuiltInAvatarActivity;

public final class AvatarItemClickListener implements AdapterView.OnItemClickListener {
    public final BuiltInAvatarActivity activity;

    public AvatarItemClickListener(BuiltInAvatarActivity builtInAvatarActivity) {
        this.activity = builtInAvatarActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        BuiltInAvatarActivity builtInAvatarActivity = this.activity;
        // The cast assumes the grid adapter holds String items. Any other item type throws
        // ClassCastException here.
        String str = (String) builtInAvatarActivity.binding.avatarGrid.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.putExtra("url", str);
        // -1 is RESULT_OK. The result is set before onBackPressed so that it is in place when the
        // activity finishes.
        builtInAvatarActivity.setResult(-1, intent);
        builtInAvatarActivity.onBackPressed();
    }
}
