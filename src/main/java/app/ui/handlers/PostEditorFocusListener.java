/*
 * Focus listener for a post editor field: on gaining focus it shows the edit-config panel and
 * hides the image, video, vote and emoji buttons and the extra panel. Losing focus changes
 * nothing, so these views keep this state until other code restores them.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.PostEditorActivity;

public final class PostEditorFocusListener implements View.OnFocusChangeListener {
    public final PostEditorActivity activity;

    /**
     * The parameter is named fragment but holds the PostEditorActivity whose binding is changed.
     */
    public PostEditorFocusListener(PostEditorActivity fragment) {
        this.activity = fragment;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        PostEditorActivity editorActivity = activity;
        if (hasFocus) {
            View constraintLayout = editorActivity.binding.clEditConfigRect;
            constraintLayout.setVisibility(View.VISIBLE);
            View imageView = editorActivity.binding.ivChoseSendImg;
            imageView.setVisibility(View.GONE);
            View imageView2 = editorActivity.binding.ivChooseVideo;
            imageView2.setVisibility(View.GONE);
            View imageView3 = editorActivity.binding.ivEditVote;
            imageView3.setVisibility(View.GONE);
            View roundRectRadioButton = editorActivity.binding.ivChoseSendEmoji;
            roundRectRadioButton.setVisibility(View.GONE);
            editorActivity.binding.clEditExtra.setVisibility(View.GONE);
        }
    }
}
