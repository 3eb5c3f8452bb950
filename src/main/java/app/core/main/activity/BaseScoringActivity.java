/*
 * Holds the shared editing and sending logic of a scoring editor whose views and requests come
 * from a subclass through abstract methods. onPostCreate wires the send, image, emoji and clear
 * buttons, then loads the draft and sets the send button state. Chosen images live in chosenMedia,
 * and chosenMediaChanged tells images the user picked apart from restored ones. send checks the
 * content, then either sends at once or fetches an upload token. It uploads each local image in
 * turn, swapping each for its uploaded copy, before sendContent receives the list.
 */
package app.core.main.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.netease.sj.R;
import com.netease.uu.activity.ChooseImageActivity;
import com.netease.uu.adapter.ChosenImageThumbAdapter;
import com.netease.uu.core.UUActivity;
import com.netease.uu.kpswitch.widget.KPSwitchPanelRelativeLayout;
import com.netease.uu.listener.UUNetworkListener;
import com.netease.uu.model.media.MultiMediaInfo;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.FpTokenResponse;
import com.netease.uu.network.UUNetworkRequest;
import com.netease.uu.widget.UUToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.download.UploadListener;
import app.image.ImageUrls;
import keyboard.KeyboardUtils;

/**
 * The editor a game scoring is written in: the subclass gives its views and its send request;
 * this class keeps the chosen images, the emoji panel and the send flow (check, fp token, upload
 * of local images, then sendContent with the uploaded list).
 */
public abstract class BaseScoringActivity extends UUActivity {
    /**
     * Ties the image picker's result back to onActivityResult; results with any other code are not
     * read there.
     */
    private static final int REQUEST_CHOOSE_IMAGE = 4101;
    /**
     * The cap on images that is passed to the picker each time it opens.
     */
    private static final int MAX_CHOSEN_IMAGES = 9;

    /**
     * Stays null until images are chosen or restored; null and an empty list both count as no
     * images.
     */
    @Nullable
    private ArrayList<MultiMediaInfo> chosenMedia;
    /**
     * Only setChosenMedia sets this flag and nothing clears it, so once the user picks images it
     * stays true for the life of the activity.
     */
    private boolean chosenMediaChanged;

    public abstract View getSendView();

    public abstract View getSeparatorView();

    /** Checks the content before sending; false refuses this send (the subclass tells the user why). */
    public abstract boolean checkContent();

    public abstract int getMaxInputLength();

    public abstract UUNetworkRequest<FpTokenResponse> createFpRequest(UUNetworkListener<FpTokenResponse> listener);

    public abstract boolean hasTitle();

    public abstract void loadDraft();

    public abstract void saveDraft();

    /** Stage 1 is the image upload, stage 2 the send request. */
    public abstract void onSendFinished(int stage, boolean success, String status, String message);

    public abstract ViewGroup getEmojiGroupContainer();

    public abstract KPSwitchPanelRelativeLayout getPanelRoot();

    public abstract RecyclerView getChosenImagesView();

    public abstract ImageView getEmojiButton();

    public abstract View getImageButton();

    public abstract EditText getContentEditText();

    public abstract View getDeleteContentView();

    public abstract GridView getEmojiGridView();

    public abstract void onStartSending();

    /** Sends the scoring; local images in the list have been replaced by their uploaded copies. */
    public abstract void sendContent(@Nullable List<MultiMediaInfo> uploadedList);

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // If the activity is already finishing, no listeners are set and no draft is loaded.
        if (isFinishing()) {
            return;
        }
        getSendView().setOnClickListener(v -> send());
        // The picker gets the cap of 9 and the current list, which may still be null.
        getImageButton().setOnClickListener(v -> ChooseImageActivity.launch(this, REQUEST_CHOOSE_IMAGE, MAX_CHOSEN_IMAGES, chosenMedia, false));
        // The button toggles the panel: it opens when the panel is not visible and closes when it
        // is.
        getEmojiButton().setOnClickListener(v -> showEmojiPanel(getPanelRoot().getVisibility() != View.VISIBLE));
        getDeleteContentView().setOnClickListener(v -> getContentEditText().setText(""));
        // The draft is loaded after the listeners are set, and the send button is refreshed after
        // that, so restored text or images can enable sending.
        loadDraft();
        refreshSendButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, leaves the current images as they are.
        if (requestCode == REQUEST_CHOOSE_IMAGE && resultCode == RESULT_OK && data != null) {
            ArrayList<MultiMediaInfo> list = data.getParcelableArrayListExtra(ChooseImageActivity.EXTRA_CHOSE_IMAGE_LIST);
            // A result without the list clears the images by putting in an empty list; both this
            // and a normal pick count as a change.
            setChosenMedia(list != null ? list : new ArrayList<>());
            refreshChosenImages(getSeparatorView(), getChosenImagesView());
            refreshSendButton();
        }
    }

    @Nullable
    public ArrayList<MultiMediaInfo> getChosenMedia() {
        return chosenMedia;
    }

    /** Replacing the chosen images is a change of the content. */
    public void setChosenMedia(@Nullable ArrayList<MultiMediaInfo> media) {
        chosenMedia = media;
        chosenMediaChanged = true;
    }

    public boolean getChosenMediaChanged() {
        return chosenMediaChanged;
    }

    /** Images restored from a draft or the scoring being changed: shown, but not a change. */
    public void addChosenMedia(@NonNull List<MultiMediaInfo> media) {
        // The list is created lazily, so images can be restored into an editor that has none yet.
        if (chosenMedia == null) {
            chosenMedia = new ArrayList<>();
        }
        // Unlike setChosenMedia, this leaves chosenMediaChanged untouched.
        chosenMedia.addAll(media);
        refreshChosenImages(getSeparatorView(), getChosenImagesView());
        refreshSendButton();
    }

    public boolean hasChosenImages() {
        return chosenMedia != null && !chosenMedia.isEmpty();
    }

    public void refreshChosenImages(View separator, RecyclerView imagesView) {
        // The separator and the image strip are always shown or hidden together.
        int visibility = hasChosenImages() ? View.VISIBLE : View.GONE;
        separator.setVisibility(visibility);
        imagesView.setVisibility(visibility);
        if (!hasChosenImages()) {
            return;
        }
        if (imagesView.getLayoutManager() == null) {
            imagesView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        }
        // A new adapter is built on every refresh, with the first image as its second argument and
        // no selected position (-1).
        ChosenImageThumbAdapter adapter = new ChosenImageThumbAdapter(chosenMedia, chosenMedia.get(0));
        adapter.setSelectedPosition(-1);
        imagesView.setAdapter(adapter);
    }

    /** Text with something besides blanks, or chosen images, may be sent. */
    public boolean isSendEnabled() {
        // For example, "   " with no images keeps send disabled, while "   " plus one image
        // enables it.
        return !getInputText().trim().isEmpty() || hasChosenImages();
    }

    public void refreshSendButton() {
        getSendView().setEnabled(isSendEnabled());
    }

    /** Characters as the user sees them: an emoji or other surrogate pair counts once. */
    public int countLength(String text) {
        // For example, "a😀" is 3 chars long but counts as 2.
        return text.codePointCount(0, text.length());
    }

    public String getTooLongTip() {
        return getString(R.string.scoring_content_too_long, getMaxInputLength());
    }

    public String getInputText() {
        return getContentEditText().getText().toString();
    }

    public void setInputText(EditText editText, String text) {
        editText.setText(text);
        // Puts the cursor at the end of the new text.
        editText.setSelection(editText.length());
    }

    /** The text as HTML character data: the escapes the editor decodes when it loads a scoring. */
    public String toSendText(String text) {
        // & is replaced first; doing it later would turn the &lt; just made into &amp;lt;. For
        // example, "a<b & c" becomes "a&lt;b &amp; c".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public void showEmojiPanel(boolean show) {
        if (show) {
            // Opening the panel hides the keyboard; closing the panel leaves the keyboard as it
            // is.
            KeyboardUtils.hideKeyboard(getContentEditText());
        }
        getPanelRoot().setVisibility(show ? View.VISIBLE : View.GONE);
        getEmojiButton().setSelected(show);
    }

    protected void send() {
        // checkContent runs only when the text or images allow sending, and onStartSending runs
        // only after both checks pass.
        if (!isSendEnabled() || !checkContent()) {
            return;
        }
        onStartSending();
        // The copy is a new list holding the same MultiMediaInfo objects. Changes to chosenMedia
        // itself do not reach it, but updating an entry after its upload also changes the same
        // entry in chosenMedia.
        final ArrayList<MultiMediaInfo> media = chosenMedia == null ? null : new ArrayList<>(chosenMedia);
        // With no local image, the token request is skipped and the list is sent as it is,
        // possibly null.
        if (nextLocalImage(media, 0) < 0) {
            sendContent(media);
            return;
        }
        addRequest(createFpRequest(new UUNetworkListener<FpTokenResponse>() {
            @Override
            public void onSuccess(@NonNull FpTokenResponse response) {
                // Uploads start at the first local image, and the same url and token are reused
                // for every image.
                upload(response.url, response.token, media, nextLocalImage(media, 0));
            }

            @Override
            public boolean onFailure(@NonNull FailureResponse<FpTokenResponse> response) {
                // A token failure is reported as stage 1, the same stage as an upload failure.
                onSendFinished(1, false, response.status, response.message);
                UUToast.display(response.message);
                return false;
            }

            @Override
            public void onError(@NonNull VolleyError error) {
                onSendFinished(1, false, "REQUEST_FAILED", "network error");
                UUToast.display(R.string.network_error_retry);
            }
        }));
    }

    /**
     * Returns the index of the first local image at or after from, or -1. Local entries that are
     * not images are skipped and never uploaded. For example, for [net image, local image, local
     * image] and from 2, it gives 2.
     */
    private static int nextLocalImage(@Nullable List<MultiMediaInfo> media, int from) {
        if (media != null) {
            for (int i = from; i < media.size(); i++) {
                if (media.get(i).isLocalUri() && media.get(i).isImage()) return i;
            }
        }
        return -1;
    }

    /** Uploads the local image at index, then the next one; after the last one sends the scoring. */
    private void upload(String url, String token, List<MultiMediaInfo> media, int index) {
        // -1 means no local image is left, so the list, which now holds the uploaded copies, is
        // sent.
        if (index < 0) {
            sendContent(media);
            return;
        }
        MultiMediaInfo info = media.get(index);
        // Only the bounds are decoded, which gives the width and height without loading the
        // pixels.
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = getContentResolver().openInputStream(info.getUri())) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (Exception ignored) {
            // The upload below reports a file it cannot read.
        }
        ImageUrls.INSTANCE.upload(getApplicationContext(), url, token, info.getUri(), new UploadListener() {
            @Override
            public void onCancel() {
                // Every upload callback moves its work onto the UI thread with runOnUiThread. A
                // cancel reports an empty message and shows no toast.
                runOnUiThread(() -> onSendFinished(1, false, "CANCELLED", ""));
            }

            @Override
            public void onError(int responseCode, String errorMessage) {
                runOnUiThread(() -> {
                    // A failed upload ends the chain, so sendContent is not called for this send.
                    onSendFinished(1, false, "UPLOAD_FAILED", errorMessage);
                    UUToast.display(R.string.network_error_retry);
                });
            }

            @Override
            public boolean onProgress(long progress, long max) {
                return false;
            }

            @Override
            public void onSuccess(int responseCode, String mimeType, String fileUrl, @Nullable String videoCover) {
                runOnUiThread(() -> {
                    // The entry becomes its uploaded copy with the decoded size. The search then
                    // moves on from index + 1, so each image is uploaded once, in list order, one
                    // at a time.
                    info.updateToNetImage(fileUrl, bounds.outWidth, bounds.outHeight);
                    upload(url, token, media, nextLocalImage(media, index + 1));
                });
            }
        });
    }
}
