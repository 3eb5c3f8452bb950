/*
 * Editor action listener, shared through a static instance, that consumes hardware Enter presses
 * on the post editor's field. Actions without a key event, such as soft keyboard actions, return
 * false and pass through.
 */
package app.ui.handlers;

import android.view.KeyEvent;
import android.widget.TextView;

import com.netease.uu.activity.PostEditorActivity;

public final class PostEditorEnterKeyListener implements TextView.OnEditorActionListener {
    public final static PostEditorEnterKeyListener instance = new PostEditorEnterKeyListener();

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        PostEditorActivity.Launcher launcher = PostEditorActivity.Companion;
        // Consume the Enter key (key code 66)
        return keyEvent != null && keyEvent.getKeyCode() == 66;
    }
}
