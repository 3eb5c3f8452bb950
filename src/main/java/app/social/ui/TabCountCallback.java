package app.social.ui;

import androidx.annotation.NonNull;

import com.netease.uu.fragment.MyFragment;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.MomentInfoResponse;

import app.ui.callback.NetworkResponseHandler;
import network.NetworkError;

/**
 * The moment counts of a visited user: the profile opens on the first tab that has something in
 * it (published, interaction, liked, favorites), or on the first tab when all are empty or the
 * counts can't be had.
 */
public final class TabCountCallback extends NetworkResponseHandler<MomentInfoResponse> {
    public final MyFragment fragment;

    public TabCountCallback(MyFragment fragment) {
        this.fragment = fragment;
    }

    private void showTab(int tab) {
        if (fragment.binding != null && fragment.isAdded()) {
            fragment.binding.viewPager.setCurrentItem(tab);
        }
    }

    @Override
    public void handleSuccess(@NonNull MomentInfoResponse response) {
        int[] counts = {response.getPost(), response.getComment(), response.getLike(), response.getFavorites()};
        int tab = 0;
        for (int i = 0; i < counts.length; i++) {
            if (counts[i] > 0) {
                tab = i;
                break;
            }
        }
        showTab(tab);
    }

    @Override
    public void onError(@NonNull NetworkError error) {
        showTab(0);
    }

    @Override
    public boolean onFailureResponse(@NonNull FailureResponse<MomentInfoResponse> response) {
        showTab(0);
        return false;
    }
}
