/*
 * Shows the device's media in a four-column grid, one folder at a time, and lets the user build a
 * choice of up to maxChoseSize items in tap order. Callers open it through launch or the
 * companion's start, which build the intent with the shared intent helper. onCreate reads the
 * extras and starts a MediaDataSource loader, which calls onComplete with the folders; that builds
 * the folder popup and a ChooseImageAdapter for the current folder. The adapter and the preview
 * both update choseImageList, the one list every adapter is built over. confirmSelection hands
 * that list back as the result.
 */
package com.netease.uu.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.netease.sj.R;
import com.netease.uu.adapter.ChooseImageAdapter;
import com.netease.uu.common.databinding.ActivityChooseImageBinding;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.media.ImageFolder;
import com.netease.uu.model.media.MediaDataSource;
import com.netease.uu.model.media.MultiMediaInfo;
import com.netease.uu.widget.ImageFolderPopUpWindow;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The image picker: a grid of the device's images (or only its videos) by folder, from which up to
 * "max_chose_size" are chosen. Confirming returns them, in the order chosen, as "chose_image_list".
 */
public class ChooseImageActivity extends UUActivity
        implements ChooseImageAdapter.ChooseImageListener, MediaDataSource.OnImageLoadCompleteListener {

    public static final String EXTRA_MAX_CHOSE_SIZE = "max_chose_size";
    public static final String EXTRA_ONLY_VIDEO = "only_video";
    public static final String EXTRA_HIDE_CAMERA = "hide_camera";
    public static final String EXTRA_CHOSE_IMAGE_LIST = "chose_image_list";
    public static final int DEFAULT_MAX_CHOSE_SIZE = 9;
    private static final int REQUEST_CAMERA = 10100;

    public static final ChooseImageCompanion Companion = new ChooseImageCompanion();

    /** Starters named as the callers name them; the int after the flag is a mask of defaulted arguments. */
    public static final class ChooseImageCompanion {
        /** maskDefaults bit 4 (value 4) leaves maxCount at its default, bit 5 (16) onlyVideo at false. */
        public static void start(Activity activity, int requestCode, int maxCount,
                                 @Nullable ArrayList<MultiMediaInfo> chosen, boolean onlyVideo, int maskDefaults) {
            // With maskDefaults 20 (4 + 16), the passed maxCount and onlyVideo are both ignored,
            // giving 9 and false; with 0, both are used as passed.
            if ((maskDefaults & 4) != 0) {
                maxCount = DEFAULT_MAX_CHOSE_SIZE;
            }
            if ((maskDefaults & 16) != 0) {
                onlyVideo = false;
            }
            // No hide_camera extra is put here, so onCreate reads false; with onlyVideo true the
            // camera cell is hidden anyway by showFolder.
            Intent intent = intent(activity, maxCount, chosen);
            intent.putExtra(EXTRA_ONLY_VIDEO, onlyVideo);
            activity.startActivityForResult(intent, requestCode);
        }

        /**
         * Instance form of start for callers that go through Companion; it behaves exactly like
         * the static method.
         */
        public void startForResult(Activity activity, int requestCode, int maxCount,
                                   @Nullable ArrayList<MultiMediaInfo> chosen, boolean onlyVideo, int maskDefaults) {
            start(activity, requestCode, maxCount, chosen, onlyVideo, maskDefaults);
        }
    }

    /**
     * Opens the picker for pictures. The last argument is the adapter's hideCamera (the post editor
     * passes true, the scoring editor false); only the video pick (the companion's start) asks for
     * videos alone.
     */
    public static void launch(Activity activity, int requestCode, int maxCount,
                              @Nullable ArrayList<MultiMediaInfo> chosen, boolean hideCamera) {
        // No only_video extra is put, so the picker opened this way reads false and lists
        // pictures.
        Intent intent = intent(activity, maxCount, chosen);
        intent.putExtra(EXTRA_HIDE_CAMERA, hideCamera);
        activity.startActivityForResult(intent, requestCode);
    }

    private static Intent intent(Activity activity, int maxCount, @Nullable ArrayList<MultiMediaInfo> chosen) {
        Intent intent = new Intent(activity, ChooseImageActivity.class);
        intent.putExtra(EXTRA_MAX_CHOSE_SIZE, maxCount);
        // Without a list, the extra is absent and the picker starts with an empty choice.
        if (chosen != null) {
            intent.putParcelableArrayListExtra(EXTRA_CHOSE_IMAGE_LIST, chosen);
        }
        return intent;
    }

    /**
     * Set first thing in onCreate; every other method reads views through it.
     */
    public ActivityChooseImageBinding binding;
    /** Index of the folder shown; 0 is the folder of all media. */
    public int currentIndex = 0;
    /**
     * Stays null until onComplete receives at least one folder, so tapping the folder bar before
     * that only resets the arrow.
     */
    @Nullable
    public ImageFolderPopUpWindow folderPopUpWindow;
    /** What is chosen so far, in the order chosen. */
    public ArrayList<MultiMediaInfo> choseImageList = new ArrayList<>();
    /**
     * Replaced in onCreate by the intent's value, or 9 when the extra is missing.
     */
    public int maxChoseSize = DEFAULT_MAX_CHOSE_SIZE;
    public boolean onlyVideo = false;
    public boolean hideCamera = false;
    /**
     * Kept so that after the preview returns, the current folder can be rebuilt from
     * folders.get(currentIndex).
     */
    public List<ImageFolder> folders = new ArrayList<>();
    /**
     * Each showFolder call replaces this with a new adapter over that folder's media.
     */
    @Nullable
    public ChooseImageAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseImageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        maxChoseSize = intent.getIntExtra(EXTRA_MAX_CHOSE_SIZE, DEFAULT_MAX_CHOSE_SIZE);
        onlyVideo = intent.getBooleanExtra(EXTRA_ONLY_VIDEO, false);
        hideCamera = intent.getBooleanExtra(EXTRA_HIDE_CAMERA, false);
        // A choice passed by the caller pre-fills the grid's picks and the confirm count.
        ArrayList<MultiMediaInfo> chosen = intent.getParcelableArrayListExtra(EXTRA_CHOSE_IMAGE_LIST);
        if (chosen != null) {
            choseImageList.addAll(chosen);
        }
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        binding.ivBack.setOnClickListener(v -> finish());
        binding.tvConfirm.setOnClickListener(v -> confirmSelection());
        binding.tvPreview.setOnClickListener(v -> {
            if (!choseImageList.isEmpty()) {
                // Passing null as the selection opens the preview in delete mode over the choice
                // itself, with maxCount equal to its size.
                ChosenImagePreviewActivity.start(this, choseImageList, null, 0, choseImageList.size());
            }
        });
        binding.llFolder.setOnClickListener(v -> {
            if (folderPopUpWindow != null) {
                folderPopUpWindow.showAtLocation(binding.clContainer, 0, 0, 0);
            }
            // Called after showAtLocation so the arrow reads the popup as showing and turns to
            // 180; the popup's onHide turns it back.
            updateFolderIndicator();
        });
        // Runs before any media is loaded because a choice passed in the intent already enables
        // confirm and preview.
        updateConfirmState();
        // The data source gets this activity as its completion listener, and onlyVideo decides
        // which media it collects.
        LoaderManager.getInstance(this).initLoader(0, null, new MediaDataSource(this, onlyVideo, this));
    }

    /** Called by the data source once the media store has been read; folder 0 holds all media. */
    @Override
    public void onComplete(@NonNull List<ImageFolder> loaded) {
        folders = loaded;
        // With no folders there is no popup; the grid is shown empty and the folder name is left
        // unchanged.
        if (loaded.isEmpty()) {
            showFolder(new ArrayList<>());
            return;
        }
        folderPopUpWindow = new ImageFolderPopUpWindow(this, loaded)
                .setChoseFolderListener(new ImageFolderPopUpWindow.OnFolderChoseListener() {
                    @Override
                    public void onChose(int position, @NonNull ImageFolder folder) {
                        // Remembered so a later rebuild, after the preview returns, shows the same
                        // folder.
                        currentIndex = position;
                        binding.tvFolderName.setText(folder.getName());
                        showFolder(folder.mediaInfoList);
                    }

                    @Override
                    public void onHide() {
                        binding.ivFolderIndicator.setRotation(0f);
                    }
                });
        // A reload with fewer folders could leave the index out of range; for example index 3 with
        // 2 folders falls back to 0.
        if (currentIndex >= loaded.size()) {
            currentIndex = 0;
        }
        binding.tvFolderName.setText(loaded.get(currentIndex).getName());
        showFolder(loaded.get(currentIndex).mediaInfoList);
    }

    private void showFolder(ArrayList<MultiMediaInfo> media) {
        // The camera cell is offered for pictures only, unless the caller hides it.
        adapter = new ChooseImageAdapter(media, choseImageList, onlyVideo || hideCamera, maxChoseSize);
        // Set after construction so taps, camera clicks and choice changes reach this activity.
        adapter.onChooseListener = this;
        binding.recyclerView.setAdapter(adapter);
        // Each folder switch or rebuild starts the grid from the top.
        binding.recyclerView.scrollToPosition(0);
    }

    /** Turns the folder arrow while the folder list shows. */
    public void updateFolderIndicator() {
        boolean showing = folderPopUpWindow != null && folderPopUpWindow.isShowing();
        binding.ivFolderIndicator.setRotation(showing ? 180f : 0f);
    }

    /** Returns the chosen media to the caller; with nothing chosen this is a cancel. */
    public void confirmSelection() {
        // With nothing chosen, the caller receives RESULT_CANCELED and no list.
        if (choseImageList.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putParcelableArrayListExtra(EXTRA_CHOSE_IMAGE_LIST, choseImageList);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private void updateConfirmState() {
        binding.tvConfirm.setEnabled(!choseImageList.isEmpty());
        binding.tvPreview.setEnabled(!choseImageList.isEmpty());
        // With 3 chosen and a maximum of 9, the count-format string is filled with 3 and 9.
        binding.tvConfirm.setText(choseImageList.isEmpty()
                ? getString(R.string.media_choose_image_confirm)
                : getString(R.string.media_choose_image_confirm_count, choseImageList.size(), maxChoseSize));
    }

    /** A thumbnail was tapped: the folder's media open in the preview at that item. */
    @Override
    public void onChosenImageRemoved(int index) {
        // A negative index has no item to open, so it is ignored.
        if (adapter == null || index < 0) {
            return;
        }
        ArrayList<MultiMediaInfo> media = new ArrayList<>();
        // The preview pages through the folder's media in grid order, and index is taken as a
        // position in this list.
        for (ChooseImageAdapter.ChooseImageItem item : adapter.getCurrentList()) {
            media.add(item.getMediaInfo());
        }
        // Passing choseImageList as the selection opens the preview in select mode; its result
        // returns in onActivityResult.
        ChosenImagePreviewActivity.start(this, media, choseImageList, index, maxChoseSize);
    }

    @Override
    public void onChosenImagesChanged(@NonNull List<MultiMediaInfo> list) {
        // When the adapter hands back this same list, clear() would empty it before addAll could
        // copy it, so only the button state is refreshed.
        if (list != choseImageList) {
            choseImageList.clear();
            choseImageList.addAll(list);
        }
        updateConfirmState();
    }

    @Override
    public void onCameraClick() {
        // With the choice full, tapping the camera does nothing.
        if (choseImageList.size() >= maxChoseSize) {
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles image capture, the tap is silently ignored.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The capture intent carries no output location, so the camera returns its picture as a
        // Bitmap in the "data" extra, which is checked before it is cast.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && data != null
                && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            // The camera hands back its picture; it is kept in the cache and chosen at once.
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // The timestamp in the name keeps each capture from overwriting an earlier one in the
            // cache directory.
            File file = new File(getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // JPEG at quality 90; the stream closes before file.length() is read below, so the
                // size counts the written bytes.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                // If the file cannot be written, the capture is dropped and the choice stays as it
                // was.
                return;
            }
            choseImageList.add(MultiMediaInfo.newByLocal(false, file.getAbsolutePath(),
                    bitmap.getWidth(), bitmap.getHeight(), file.length()));
            // A capture ends the picking at once and returns the choice with the new photo at its
            // end; onCameraClick already kept the count below the maximum.
            confirmSelection();
        } else if (resultCode == RESULT_OK && data != null && data.hasExtra(EXTRA_CHOSE_IMAGE_LIST)) {
            // The preview returns the list as it was left there.
            ArrayList<MultiMediaInfo> list = data.getParcelableArrayListExtra(EXTRA_CHOSE_IMAGE_LIST);
            // The preview's edited list replaces the choice before anything else, so confirm
            // returns the edited order.
            if (list != null) {
                onChosenImagesChanged(list);
                // Confirming inside the preview closes the picker too, with the same result as
                // tapping confirm here.
                if (data.getBooleanExtra(ChosenImagePreviewActivity.EXTRA_CONFIRMED, false)) {
                    confirmSelection();
                    return;
                }
                // A new adapter redraws the grid's picks to match the edited choice; the guard
                // covers a preview opened before any folder loaded.
                if (currentIndex < folders.size()) {
                    showFolder(folders.get(currentIndex).mediaInfoList);
                }
            }
        }
    }
}
