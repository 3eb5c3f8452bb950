/*
 * Offers a BaseBottomDialog that lists the sub games of a merged game as a grid of buttons so the
 * user can pick one. showIfNeeded checks the parent game and builds the dialog. The constructor
 * inflates the layout and gives the grid a SubGameAdapter. Its view holders style each button by
 * whether the sub game is boostable and whether it is the stored selection. SubGameSelectListener
 * carries the parent game; through setSelectedGame it records a choice with GameUtils before
 * handing the choice to the subclass.
 */
package com.netease.uu.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.netease.sj.R;
import com.netease.uu.model.Game;

import app.client.framework.core.adapter.BaseListAdapter;
import app.client.framework.core.adapter.BaseViewHolder;
import com.netease.ps.framework.view.OnViewClickListener;
import app.client.main.common.databinding.ItemMergeGameBinding;
import app.client.main.listener.SubGameClickListener;
import app.client.main.utils.GameUtils;

public class MergeGameDialog extends BaseBottomDialog {
    // Only shown for merged games (grade 2) that have sub games
    public static void showIfNeeded(Context ctx, SubGameSelectListener listener, int selectedIndex) {
        // The parent game is read from the listener before any check, so the listener and its
        // mParentGame must be non-null even when ctx is null. If any condition fails, the call
        // returns without a dialog.
        Game parentGame = listener.mParentGame;
        if (ctx == null || parentGame.grade != 2 || parentGame.subs == null || parentGame.subs.isEmpty()) {
            return;
        }
        MergeGameDialog dialog = new MergeGameDialog(ctx, parentGame, listener, selectedIndex);
        dialog.show();
    }

    /**
     * An inner, non-static class, so each adapter belongs to a MergeGameDialog instance. It gives
     * parentGame.subs to BaseListAdapter as the item list.
     */
    public class SubGameAdapter extends BaseListAdapter {
        public Game game;
        public final SubGameSelectListener listener;
        public String selectedLocalId;

        public SubGameAdapter(Game parentGame, SubGameSelectListener listener) {
            super(parentGame.subs);
            this.game = parentGame;
            this.listener = listener;
            // Read once when the adapter is built. bind compares each sub game's localId with it,
            // and a null value matches no game.
            this.selectedLocalId = GameUtils.getSelectedSubGameId(parentGame);
        }

        public class SubGameViewHolder extends BaseViewHolder {
            public final ItemMergeGameBinding binding;

            public SubGameViewHolder(ItemMergeGameBinding binding) {
                super(binding.rootView);
                this.binding = binding;
            }

            @Override
            public void bind(Object obj) {
                Game game = (Game) obj;
                this.binding.button.setText(game.asSubName);
                // Boostability is checked first, so a sub game that is both unboostable and the
                // stored selection gets the unboostable style, not the selected one.
                if (!game.boostable) {
                    this.binding.button.setBackgroundResource(R.drawable.ic_merge_game_bg_unboostable);
                    this.binding.button.setTextColor(ContextCompat.getColor(this.binding.button.getContext(), R.color.merge_game_text_color_unboostable));
                } else if (game.localId.equals(SubGameAdapter.this.selectedLocalId)) {
                    this.binding.button.setBackgroundResource(R.drawable.ic_merge_game_bg_selected);
                    this.binding.button.setTextColor(ContextCompat.getColor(this.binding.button.getContext(), R.color.merge_game_text_color_selected));
                } else {
                    this.binding.button.setBackgroundResource(R.drawable.ic_merge_game_bg_normal);
                    this.binding.button.setTextColor(ContextCompat.getColor(this.binding.button.getContext(), R.color.merge_game_text_color_normal));
                }
                // A new SubGameClickListener is set on every bind, so a recycled button never
                // keeps the handler of a previous item.
                this.binding.button.setOnClickListener(new SubGameClickListener(this, game));
            }
        }

        @Override
        public BaseViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // The root must be a FrameLayout for the binding cast. A layout without the button
            // view throws with that ID's resource name.
            View inflate = inflater.inflate(R.layout.item_merge_game, parent, false);
            int i = R.id.button;
            AppCompatTextView appCompatTextView = (AppCompatTextView) inflate.findViewById(R.id.button);
            if (appCompatTextView != null) {
                ItemMergeGameBinding binding = new ItemMergeGameBinding((FrameLayout) inflate, appCompatTextView);
                return new SubGameViewHolder(binding);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        }
    }

    public int selectedIndex;

    public MergeGameDialog(Context context, Game game, SubGameSelectListener listener, int selectedIndex) {
        super(context);
        this.selectedIndex = selectedIndex;
        View inflate = getLayoutInflater().inflate(R.layout.dialog_merge_game, null, false);
        int i = R.id.close;
        ImageView close = (ImageView) inflate.findViewById(R.id.close);
        if (close != null) {
            i = R.id.grid;
            GridView grid = (GridView) inflate.findViewById(R.id.grid);
            if (grid != null) {
                // The cast assumes the dialog layout's root is a LinearLayout.
                LinearLayout rootView = (LinearLayout) inflate;
                setContentView(rootView);

                close.setOnClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(View view) {
                        // Uses dismiss, so closing here does not run an OnCancelListener.
                        dismiss();
                    }
                });
                grid.setAdapter(new SubGameAdapter(game, listener));
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public abstract static class SubGameSelectListener {
        public Game mParentGame;

        public SubGameSelectListener(Game parentGame) {
            this.mParentGame = parentGame;
        }

        public void setSelectedGame(Game game) {
            // The choice is recorded through GameUtils before onSelected runs, so the subclass
            // reacts after the new selection is stored.
            GameUtils.setSelectedSubGame(this.mParentGame, game);
            onSelected(game);
        }

        public abstract void onSelected(Game game);
    }
}
