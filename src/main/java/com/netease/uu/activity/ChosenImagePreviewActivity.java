/*
 * Pages through media in a ViewPager2, with a horizontal strip of thumbnails for the current
 * choice beneath. onCreate picks the mode: given a chose_image_list, the choice is a copy of it
 * and the select button toggles items; without one, deleteMode makes the choice a copy of the
 * images, with a delete button. Each page shown runs onPageShown, which finds that item in
 * selectedImages by URL and updates the select button, the "n/total" indicator, the thumbnail
 * highlight and the confirm count. Thumbnail taps and drags arrive through OnThumbActionListener.
 * finish hands back selectedImages and the confirmed flag as RESULT_OK unless forceFinish is set.
 */
package com.netease.uu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.sj.R;
import com.netease.uu.adapter.ChosenImagePreviewAdapter;
import com.netease.uu.adapter.ChosenImageThumbAdapter;
import com.netease.uu.common.databinding.ActivityChosenImagePreviewBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.media.MultiMediaInfo;

import app.ui.handlers.DeleteImageClickListener;
import app.ui.handlers.PreviewClickHandler;

import java.util.ArrayList;

/**
 * Pages through picked media. Opened from the picker with the folder's media and the current
 * choice, an image is chosen or un-chosen with the select button; opened with the choice alone
 * (no separate selection), an image is removed with the delete button. Leaving returns the choice
 * as "chose_image_list"; "confirmed" tells whether the user finished the picking here.
 */
public class ChosenImagePreviewActivity extends UUActivity implements ChosenImageThumbAdapter.OnThumbActionListener {

    public static final String EXTRA_IMAGES = "images";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_MAX_COUNT = "max_count";
    public static final String EXTRA_CONFIRMED = "confirmed";
    /**
     * Every start uses this code; ChooseImageActivity recognizes the answer by its
     * chose_image_list extra rather than by the code.
     */
    public static final int REQUEST_PREVIEW_IMAGE = 10002;

    public static final ChosenImagePreviewCompanion Companion = new ChosenImagePreviewCompanion();
    /**
     * COMPANION and Companion refer to the same instance.
     */
    public static final ChosenImagePreviewCompanion COMPANION = Companion;

    public static final class ChosenImagePreviewCompanion {
    }

    /** selected null: the images are the choice itself and may be removed one by one. */
    public static void start(Activity activity, ArrayList<MultiMediaInfo> images,
                             @Nullable ArrayList<MultiMediaInfo> selected, int position, int maxCount) {
        // images must be non-empty, or the preview closes at once without a result.
        Intent intent = new Intent(activity, ChosenImagePreviewActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        if (selected != null) {
            intent.putParcelableArrayListExtra(ChooseImageActivity.EXTRA_CHOSE_IMAGE_LIST, selected);
        }
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, REQUEST_PREVIEW_IMAGE);
    }

    /** Marks the select button for the page shown: activated while that item is chosen. */
    public static void showMediaInfo(ChosenImagePreviewActivity activity, MultiMediaInfo info) {
        // Items are matched by URL rather than by reference, since the lists arrive through an
        // Intent as separate instances.
        boolean chosen = false;
        if (activity.selectedImages != null) {
            for (MultiMediaInfo item : activity.selectedImages) {
                if (item.getUrl().equals(info.getUrl())) {
                    chosen = true;
                    break;
                }
            }
        }
        activity.binding.selectButton.setActivated(chosen);
    }

    public ActivityChosenImagePreviewBinding binding;
    /**
     * Copied from the intent in onCreate; the pager and both click handlers work on this list.
     */
    public ArrayList<MultiMediaInfo> images = new ArrayList<>();
    @Nullable
    public ArrayList<MultiMediaInfo> selectedImages;
    /**
     * Falls back to the number of images when the caller gives no maximum.
     */
    public int maxCount;
    /** Index in selectedImages of the page shown, -1 when it is not chosen. */
    public int selectedPosition = -1;
    @Nullable
    public ChosenImageThumbAdapter thumbAdapter;
    /** Set before finish by the confirm action. */
    public boolean confirmed = false;
    /** Set before finish to leave without handing back any change. */
    public boolean forceFinish = false;
    public boolean deleteMode = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChosenImagePreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        ArrayList<MultiMediaInfo> given = intent.getParcelableArrayListExtra(EXTRA_IMAGES);
        // forceFinish keeps finish from setting a result, so the caller receives RESULT_CANCELED.
        if (given == null || given.isEmpty()) {
            forceFinish = true;
            finish();
            return;
        }
        images = new ArrayList<>(given);
        ArrayList<MultiMediaInfo> selected = intent.getParcelableArrayListExtra(ChooseImageActivity.EXTRA_CHOSE_IMAGE_LIST);
        // The mode depends only on whether the caller passed a selection.
        deleteMode = selected == null;
        selectedImages = deleteMode ? new ArrayList<>(images) : new ArrayList<>(selected);
        maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, images.size());
        // The start page is clamped to the images; for example position 7 with 5 images gives 4,
        // and -2 gives 0.
        int position = Math.max(0, Math.min(intent.getIntExtra(EXTRA_POSITION, 0), images.size() - 1));

        binding.viewPager.setAdapter(new ChosenImagePreviewAdapter(images));
        // Set before the callback is registered, so the first page is handled by the direct
        // onPageShown call at the end of onCreate.
        binding.viewPager.setCurrentItem(position, false);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int page) {
                // The guard keeps a page index from reading past the end of images.
                if (page < images.size()) {
                    onPageShown(images.get(page));
                }
            }
        });

        binding.rvChoseImage.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // The thumbnail strip is built over selectedImages itself, so reordering that list in
        // onItemMove changes what it shows.
        thumbAdapter = new ChosenImageThumbAdapter(selectedImages, images.get(position));
        binding.rvChoseImage.setAdapter(thumbAdapter);

        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvConfirm.setOnClickListener(v -> {
            // The flag is set before finish so the result carries confirmed true; leaving by back
            // or the back button sends false.
            confirmed = true;
            finish();
        });
        if (deleteMode) {
            binding.selectButton.setVisibility(View.GONE);
            binding.ivDelete.setVisibility(View.VISIBLE);
            // In delete mode the select button is hidden, and the delete button's handler is given
            // this activity and images.
            binding.ivDelete.setOnClickListener(new DeleteImageClickListener(this, images));
        } else {
            binding.selectButton.setOnClickListener(new PreviewClickHandler(this, images, 0));
        }
        onPageShown(images.get(position));
    }

    private void onPageShown(MultiMediaInfo info) {
        showMediaInfo(this, info);
        // Reset before the search, so a page missing from the choice leaves -1 and clears the
        // thumbnail highlight.
        selectedPosition = -1;
        if (selectedImages != null) {
            for (int i = 0; i < selectedImages.size(); i++) {
                if (selectedImages.get(i).getUrl().equals(info.getUrl())) {
                    selectedPosition = i;
                    break;
                }
            }
        }
        // The pager position is 0-based and the indicator 1-based; the third of five pages shows
        // "3/5".
        updateIndicator(binding.viewPager.getCurrentItem() + 1);
        if (thumbAdapter != null) {
            thumbAdapter.setSelectedPosition(selectedPosition);
            // A full rebind clears the previous page's highlight as well as drawing the new one.
            thumbAdapter.notifyDataSetChanged();
        }
        // With -1 the scroll is skipped by scrollThumbnailsTo's range check.
        scrollThumbnailsTo(binding.rvChoseImage, selectedPosition);
        refreshBottomBar();
    }

    /** "n/total" for the page shown (1-based); 0 leaves the indicator empty. */
    public void updateIndicator(int index) {
        binding.tvIndicator.setText(index <= 0 ? "" : index + "/" + images.size());
    }

    public void refreshBottomBar() {
        int count = selectedImages == null ? 0 : selectedImages.size();
        // An empty choice hides the strip and disables confirm; with 2 of 9 chosen the count
        // format receives 2 and 9.
        binding.rvChoseImage.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        binding.tvConfirm.setEnabled(count > 0);
        binding.tvConfirm.setText(count > 0
                ? getString(R.string.media_choose_image_confirm_count, count, maxCount)
                : getString(R.string.media_choose_image_confirm));
    }

    public void scrollThumbnailsTo(RecyclerView recyclerView, int position) {
        // Scrolls only when position is a valid index into the strip's adapter.
        if (position >= 0 && recyclerView.getAdapter() != null && position < recyclerView.getAdapter().getItemCount()) {
            recyclerView.smoothScrollToPosition(position);
        }
    }

    /** A thumbnail was tapped: the pager turns to that image. */
    @Override
    public void onItemSelect(int position) {
        // An index outside the choice is ignored.
        if (selectedImages == null || position < 0 || position >= selectedImages.size()) {
            return;
        }
        String url = selectedImages.get(position).getUrl();
        // Turns the pager to the first image with the same URL; a chosen item not among images
        // leaves the page as it is.
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i).getUrl().equals(url)) {
                binding.viewPager.setCurrentItem(i, true);
                return;
            }
        }
    }

    /** A thumbnail was dragged: the choice takes the new order. */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (selectedImages == null || fromPosition < 0 || toPosition < 0
                || fromPosition >= selectedImages.size() || toPosition >= selectedImages.size()) {
            return;
        }
        // Removes the item and reinserts it at the target; moving 0 to 2 in [A, B, C] gives [B, C,
        // A].
        selectedImages.add(toPosition, selectedImages.remove(fromPosition));
        if (thumbAdapter != null) {
            thumbAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    }

    @Override
    public void finish() {
        // Skipped when forceFinish is set; selectedImages is null only when onCreate returned
        // before setting it.
        if (!forceFinish && selectedImages != null) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(ChooseImageActivity.EXTRA_CHOSE_IMAGE_LIST, selectedImages);
            data.putExtra(EXTRA_CONFIRMED, confirmed);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
