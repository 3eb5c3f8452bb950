/*
 * Shows a game's extra info under a boost item: a tag list with a divider above it, and a
 * clickable title. Construction inflates boost_item_extra_layout into this view and binds five
 * child views by hand, throwing if any is missing. setGame then decides what is visible: the whole
 * view hides when the game has no extra, and the tag part and the title part show or hide
 * independently. A title click logs the event, then tries the url as a deep link and otherwise
 * opens it in WebViewActivity.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.model.BoostItemExtra;
import com.netease.uu.model.Game;
import com.netease.uu.model.log.BoostItemExtraTitleClickLog;

import vendor.sdk.app.core.databinding.BoostItemExtraLayoutBinding;
import vendor.sdk.app.log.BoostLogger;
import vendor.sdk.app.utils.DeepLinkUtils;
import vendor.sdk.app.utils.GameExtraInterceptors;
import com.netease.ps.framework.view.OnViewClickListener;

import java.util.Map;

public class BoostItemExtraLayout extends LinearLayout {

    private BoostItemExtraLayoutBinding binding;

    /**
     * Each constructor calls initView itself rather than chaining, so all three bind the views.
     */
    public BoostItemExtraLayout(Context context) {
        super(context);
        initView(context);
    }

    public BoostItemExtraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BoostItemExtraLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.boost_item_extra_layout, this);
        // bind the inflated views; the id of the first missing one is reported
        int missingId = R.id.bie_tag_list;
        // missingId is advanced before each lookup; a missing bie_title_container is therefore
        // reported by that id.
        BoostItemExtraTagsLayout tagList = (BoostItemExtraTagsLayout) findViewById(R.id.bie_tag_list);
        if (tagList != null) {
            missingId = R.id.bie_title;
            AppCompatTextView title = (AppCompatTextView) findViewById(R.id.bie_title);
            if (title != null) {
                missingId = R.id.bie_title_button;
                AppCompatTextView titleButton = (AppCompatTextView) findViewById(R.id.bie_title_button);
                if (titleButton != null) {
                    missingId = R.id.bie_title_container;
                    RelativeLayout titleContainer = (RelativeLayout) findViewById(R.id.bie_title_container);
                    if (titleContainer != null) {
                        missingId = R.id.bie_top_divider;
                        View topDivider = findViewById(R.id.bie_top_divider);
                        if (topDivider != null) {
                            binding = new BoostItemExtraLayoutBinding(this, tagList, title, titleButton, titleContainer, topDivider);
                            return;
                        }
                    }
                }
            }
        }
        // Resolves the id to its resource name for the exception text.
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * game must be non-null. Each branch sets child visibility both ways, so a later call for
     * another game does not keep what an earlier call showed.
     */
    public void setGame(final Game game) {
        if (game.gameExtra == null) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        // The tags and the top divider share one visibility, so the divider appears only together
        // with tags.
        if (game.hasExtraTags()) {
            binding.bieTagList.setGame(game);
            binding.bieTagList.setVisibility(VISIBLE);

            binding.bieTopDivider.setVisibility(VISIBLE);
        } else {
            binding.bieTagList.setVisibility(GONE);
            binding.bieTopDivider.setVisibility(GONE);
        }

        if (game.hasExtraTitle()) {
            // currentDisplayTitle may return null even when hasExtraTitle is true; then the title
            // hides and setGame returns, with the tag part already set.
            final BoostItemExtra boostItemExtra = game.gameExtra.currentDisplayTitle(game);
            if (boostItemExtra == null) {
                binding.bieTitleContainer.setVisibility(View.GONE);
                return;
            }

            binding.bieTitleContainer.setVisibility(VISIBLE);
            binding.bieTitle.setText(boostItemExtra.label);

            // game and boostItemExtra are captured as final, so the click acts on the values from
            // this setGame call.
            binding.bieTitleContainer.setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // Logs the click before any navigation happens.
                    BoostLogger.SwipeSettingsHolder.INSTANCE.log(new BoostItemExtraTitleClickLog(game));
                    GameExtraInterceptors interceptorsInstance = GameExtraInterceptors.INSTANCE;
                    Map<String, GameExtraInterceptors.Interceptor> interceptors = GameExtraInterceptors.interceptors;
                    if (interceptors.containsKey(game.gid) && interceptors.get(game.gid) != null) {
                        throw null;
                    }
                    // When tryOpen returns false, the url opens in WebViewActivity with an empty
                    // title instead.
                    if (!DeepLinkUtils.tryOpen(view.getContext(), boostItemExtra.url)) {
                        WebViewActivity.start(view.getContext(), "", boostItemExtra.url);
                    }
                }
            });
        } else {
            // With no extra title the container is hidden; any earlier listener stays attached but
            // cannot be tapped while the container is gone.
            binding.bieTitleContainer.setVisibility(GONE);
        }
    }
}
