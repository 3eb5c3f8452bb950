/*
 * Fills a GameInfoDialogFragment from the reply to a game-info request. Every outcome hides the
 * loading layout first. A reply with game info shows the GameInfoView and logs a card-show event;
 * a reply without it, or a server failure, dismisses the dialog; a transport error only hides the
 * loader. Each path reads the fragment's binding and throws an uninitialized-property exception if
 * it is still null, so replies must not arrive before the binding is set.
 */
package app.dialog;

import android.view.View;

import app.eventlog.EventLogger;
import app.image.AccountManager;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.common.databinding.DialogGameInfoBinding;
import com.netease.uu.dialog.GameInfoDialogFragment;
import com.netease.uu.model.GameInfo;
import com.netease.uu.model.log.personal.GameCardShowLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.GameInfoResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.utils.ViewExtKt;
import com.netease.uu.widget.GameInfoView;
import com.netease.uu.widget.UUToast;
import util.DataChecks;

public final class GameInfoLoadCallback extends NetworkResponseHandler {
    public final GameInfoDialogFragment $fragment;
    /**
     * User id the card belongs to; compared with the signed-in account to decide whether the card
     * gets a click handler.
     */
    public final String $targetId;

    public GameInfoLoadCallback(GameInfoDialogFragment gameInfoDialogFragment, String str) {
        this.$fragment = gameInfoDialogFragment;
        this.$targetId = str;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public boolean onFailureResponse(FailureResponse failureResponse) {
        DialogGameInfoBinding dialogGameInfoBinding = this.$fragment.binding;
        if (dialogGameInfoBinding != null) {
            View view = dialogGameInfoBinding.loadingLayout.getRoot();
            view.setVisibility(View.GONE);
            // The toast appears only when the failure carries a non-empty message; the dialog is
            // dismissed either way.
            if (DataChecks.isNotEmpty(failureResponse.message)) {
                UUToast.display(failureResponse.message);
            }
            this.$fragment.dismiss();
            return false;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public void handleSuccess(UUNetworkResponse uUNetworkResponse) {
        GameInfo gameInfo;
        // The cast assumes this handler is used only for requests whose reply is a
        // GameInfoResponse; any other type throws ClassCastException.
        GameInfoResponse gameInfoResponse = (GameInfoResponse) uUNetworkResponse;
        GameInfo gameInfo2 = gameInfoResponse.getGameInfo();
        // A successful reply with no game info closes the dialog instead of showing an empty card.
        if (gameInfo2 != null) {
            GameInfoDialogFragment gameInfoDialogFragment = this.$fragment;
            String str = this.$targetId;
            DialogGameInfoBinding dialogGameInfoBinding = gameInfoDialogFragment.binding;
            if (dialogGameInfoBinding != null) {
                View view = dialogGameInfoBinding.loadingLayout.getRoot();
                view.setVisibility(View.GONE);
                DialogGameInfoBinding dialogGameInfoBinding2 = gameInfoDialogFragment.binding;
                if (dialogGameInfoBinding2 != null) {
                    GameInfoView gameInfoView = dialogGameInfoBinding2.gameInfoView;
                    gameInfoView.setVisibility(View.VISIBLE);
                    gameInfoView.setData(gameInfo2);
                    gameInfo = gameInfo2;
                    // Only the current user's own card is clickable
                    if (AccountManager.getInstance().isCurrentUserId(str)) {
                        ViewExtKt.setClickHandler(gameInfoView, new GameCardClickAction(gameInfo, gameInfoView));
                    }
                    // The show event is logged for every loaded card, clickable or not: the one
                    // shown card's name as the log's list of names.
                    EventLogger.logEvent(GameCardShowLog.Companion.my(kotlin.collections.CollectionsKt.listOf(gameInfo.getName()), true));
                    return;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        this.$fragment.dismiss();
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public void onError(network.NetworkError error) {
        // A transport error only hides the loading layout; unlike the failure path, it neither
        // shows a toast nor dismisses the dialog, so the empty dialog stays open.
        DialogGameInfoBinding dialogGameInfoBinding = this.$fragment.binding;
        if (dialogGameInfoBinding != null) {
            View view = dialogGameInfoBinding.loadingLayout.getRoot();
            view.setVisibility(View.GONE);
        } else {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
