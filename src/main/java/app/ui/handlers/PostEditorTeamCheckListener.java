/*
 * Check handler for the insert-game-card switch in the team-post editor. It records the choice in
 * the team options and, for a bound game, keeps the first chosen image in step with it. When
 * switched on, it adds the card image at position 0 locked against editing, or renders the card in
 * a coroutine if its file is missing; when switched off, it removes the card from the front.
 * Before each change the chosen-image list is replaced by a fresh copy, and the display is
 * refreshed afterwards.
 */
package app.ui.handlers;

import android.util.Size;
import android.widget.CompoundButton;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.common.databinding.ActivityPostEditorBinding;
import com.netease.uu.community.model.response.TeamOptionsResponse;
import com.netease.uu.model.GameInfo;
import com.netease.uu.model.log.community.PostEditorInsertGameCardClickLog;
import com.netease.uu.model.media.MultiMediaInfo;
import com.netease.uu.widget.GameInfoView;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import app.image.ImageUtils;
import app.eventlog.EventLogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PostEditorTeamCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final PostEditorActivity activity;

    public PostEditorTeamCheckListener(PostEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        PostEditorActivity postEditorActivity = activity;
        PostEditorActivity.Launcher launcher = PostEditorActivity.Companion;
        Intrinsics.checkNotNullParameter(postEditorActivity, "this$0");
        // Set first, so the options count as modified even when no game is bound and the image
        // list is left alone.
        postEditorActivity.teamOptionsChanged = true;
        TeamOptionsResponse teamOptions = postEditorActivity.teamOptions;
        if (teamOptions != null) {
            // Null team options skip storing the flag; every later read then yields null, and
            // control falls through to the log call.
            teamOptions.setInsertGameCard(isChecked);
        }
        TeamOptionsResponse teamOptions2 = postEditorActivity.teamOptions;
        // A card whose game is not bound leaves the image list untouched, so only the modified
        // flag and the log change.
        GameInfo boundGameCard = teamOptions2 != null ? teamOptions2.getGameCard() : null;
        // The game card image is only inserted or removed for a bound game
        if (boundGameCard != null && boundGameCard.getBinded()) {
            TeamOptionsResponse teamOptions3 = postEditorActivity.teamOptions;
            // Decides by the flag just stored, which equals isChecked whenever options exist.
            if (teamOptions3 != null && teamOptions3.getInsertGameCard()) {
                TeamOptionsResponse teamOptions4 = postEditorActivity.teamOptions;
                String gameCardPath = teamOptions4 != null ? teamOptions4.getGameCardPath() : null;
                // A null path, or a file that does not exist on disk, takes the else branch that
                // renders the card first.
                File file = gameCardPath != null ? new File(gameCardPath) : null;
                if (file != null && file.exists()) {
                    ArrayList<MultiMediaInfo> chosenImages = postEditorActivity.chosenImages;
                    MultiMediaInfo firstImage = chosenImages != null ? CollectionsKt.getOrNull(chosenImages, 0) : null;
                    // The card counts as already inserted only when the first chosen entry is an
                    // image whose URL equals the card path.
                    if (firstImage != null && firstImage.isImage() && Intrinsics.areEqual(firstImage.getUrl(), gameCardPath)) {
                        // The game card is already the first image: just lock it against editing
                        firstImage.setDisableEdit(true);
                        ArrayList<MultiMediaInfo> chosenImages2 = postEditorActivity.chosenImages;
                        // chosenImages is swapped for a copy of itself; the instanceof check sets
                        // it to null if the copy is not an ArrayList.
                        List listCopy = chosenImages2 != null ? CollectionsKt.toMutableList(chosenImages2) : null;
                        postEditorActivity.chosenImages = listCopy instanceof ArrayList ? (ArrayList) listCopy : null;
                        ActivityPostEditorBinding activityPostEditorBinding = postEditorActivity.binding;
                        if (activityPostEditorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = activityPostEditorBinding.rvChoseImages;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvChoseImages");
                        postEditorActivity.updateChosenImagesDisplay(recyclerView);
                        ActivityPostEditorBinding activityPostEditorBinding2 = postEditorActivity.binding;
                        if (activityPostEditorBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView.Adapter adapter = activityPostEditorBinding2.rvChoseImages.getAdapter();
                        if (adapter != null) {
                            // Only position 0 is redrawn, since only its edit lock changed.
                            adapter.notifyItemChanged(0);
                        }
                    } else {
                        // The card file's pixel size and byte length describe the new local media
                        // entry, which is locked against editing.
                        Size imageSize = ImageUtils.getImageSize(postEditorActivity, file);
                        int width = imageSize.getWidth();
                        int height = imageSize.getHeight();
                        long length = file.length();
                        MultiMediaInfo multiMediaInfo = MultiMediaInfo.Companion.newByLocal(false, gameCardPath, width, height, length);
                        multiMediaInfo.setDisableEdit(true);
                        postEditorActivity.imagesChanged = true;
                        ArrayList<MultiMediaInfo> chosenImages2 = postEditorActivity.chosenImages;
                        List listCopy = chosenImages2 != null ? CollectionsKt.toMutableList(chosenImages2) : null;
                        ArrayList arrayListCopyList = listCopy instanceof ArrayList ? (ArrayList) listCopy : null;
                        postEditorActivity.chosenImages = arrayListCopyList;
                        if (arrayListCopyList != null) {
                            // Inserted at the front, so the card becomes the first image.
                            arrayListCopyList.add(0, multiMediaInfo);
                        }
                        // Keep at most 9 images
                        ArrayList<MultiMediaInfo> chosenImages4 = postEditorActivity.chosenImages;
                        // Example: with 9 images already chosen, adding the card makes 10, so the
                        // last image is dropped, leaving the card plus the first 8.
                        if (chosenImages4 != null && chosenImages4.size() > 9) {
                            CollectionsKt.removeLast(chosenImages4);
                        }
                        ActivityPostEditorBinding activityPostEditorBinding = postEditorActivity.binding;
                        if (activityPostEditorBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        RecyclerView recyclerView = activityPostEditorBinding.rvChoseImages;
                        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvChoseImages");
                        postEditorActivity.updateChosenImagesDisplay(recyclerView);
                    }
                } else {
                    // No game card image on disk yet: build it from the game info
                    TeamOptionsResponse teamOptions5 = postEditorActivity.teamOptions;
                    if (teamOptions5 != null) {
                        GameInfo gameCard = teamOptions5.getGameCard();
                        if (gameCard != null) {
                            GameInfoView gameInfoView = new GameInfoView(postEditorActivity, null, 2, null);
                            // The card is rendered asynchronously in the activity's lifecycle
                            // scope, which is cancelled when the activity is destroyed;
                            // GameCardImageLambda receives the view, the game and the activity.
                            kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(postEditorActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new GameCardImageLambda(gameInfoView, gameCard, postEditorActivity));
                        }
                    }
                }
            } else {
                // Switched off: the card is removed only while it is still the first chosen image,
                // matched by path as above; otherwise the list is left unchanged.
                TeamOptionsResponse teamOptions6 = postEditorActivity.teamOptions;
                if (teamOptions6 != null) {
                    String gameCardPath2 = teamOptions6.getGameCardPath();
                    if (gameCardPath2 != null) {
                        ArrayList<MultiMediaInfo> chosenImages5 = postEditorActivity.chosenImages;
                        MultiMediaInfo firstImage = chosenImages5 != null ? CollectionsKt.getOrNull(chosenImages5, 0) : null;
                        if (firstImage != null && firstImage.isImage() && Intrinsics.areEqual(firstImage.getUrl(), gameCardPath2)) {
                            // imagesChanged is set here and in the insertion branch, but not when
                            // the card was already in place.
                            postEditorActivity.imagesChanged = true;
                            ArrayList<MultiMediaInfo> chosenImages6 = postEditorActivity.chosenImages;
                            List listCopy2 = chosenImages6 != null ? CollectionsKt.toMutableList(chosenImages6) : null;
                            ArrayList arrayListCopyList2 = listCopy2 instanceof ArrayList ? (ArrayList) listCopy2 : null;
                            postEditorActivity.chosenImages = arrayListCopyList2;
                            if (arrayListCopyList2 != null) {
                                arrayListCopyList2.remove(0);
                            }
                            ActivityPostEditorBinding activityPostEditorBinding2 = postEditorActivity.binding;
                            if (activityPostEditorBinding2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            RecyclerView recyclerView2 = activityPostEditorBinding2.rvChoseImages;
                            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rvChoseImages");
                            postEditorActivity.updateChosenImagesDisplay(recyclerView2);
                        }
                    }
                }
            }
        }
        // The log event carries the new checked state.
        EventLogger.logEvent(new PostEditorInsertGameCardClickLog(isChecked));
    }
}
