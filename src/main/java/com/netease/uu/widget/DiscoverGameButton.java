/*
 * Shows a game's current action as one button, picking text, colors, background and visible child
 * views from an integer state code. The constructor inflates the binding, reads XML flags and a
 * follow style, reads download and redirect flags from AppState once, then applies the default
 * state 1. setGame copies the game's flags and progress and chooses a state. setState stores the
 * code and applyState rebuilds the visuals from it. setProgress pushes a new percentage into the
 * background level, the circle view and the text without rebuilding anything else.
 */
package com.netease.uu.widget;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import c.j.c.a;

import com.netease.sj.R;
import com.netease.uu.model.Game;

import util.DensityUtils;
import app.core.base.common.util.IconTextHelper;
import app.core.base.common.util.ValidationHelper;
import app.core.client.ui.ViewStyleables;
import app.core.client.ui.databinding.PluginButtonBinding;
import app.core.client.config.AppState;
import app.core.client.config.AppConfig;
import app.core.client.config.style.DefaultFollowStyle;
import app.core.client.config.style.FollowStyle;
import app.core.client.config.style.ModeOneFollowStyle;
import app.core.client.config.style.ModeTwoFollowStyle;

import java.util.Locale;

public class DiscoverGameButton extends RelativeLayout {

    public final PluginButtonBinding binding;

    private Game mGame;

    /**
     * Current state code; it starts at 1, the download look, which the constructor applies before
     * any game is set.
     */
    private int mState = 1;
    /**
     * A percentage from 0 to 100; applyState and setProgress multiply it by 100 to get a drawable
     * level.
     */
    private int mProgress = 0;
    private boolean mDisplayIcon = true;
    private boolean mDisplayText = true;
    private boolean mAlwaysDisableText = false;
    private boolean mBoosted;
    private boolean mBoostable;
    private boolean mSmallStyle;
    private boolean mSmallTextStyle;
    private boolean mPreferBoost;
    private boolean mDownloadingCircleStyle;
    private boolean mGameDetail;
    private boolean mUZoneStyle;
    private boolean mIgnoreInstall;
    private boolean mDownloadLimit;

    private FollowStyle mFollowStyle;

    /**
     * Both are read once at construction, so later changes to those AppState settings are not seen
     * by this instance.
     */
    private final boolean mShowDownload;
    private final boolean mAllowRedirect;

    /**
     * The layout width captured before a merge game switches this view to WRAP_CONTENT; 0 means
     * nothing was captured. It is never cleared, so every later applyState reapplies it.
     */
    private int savedWidth = 0;

    public DiscoverGameButton(final Context context) {
        this(context, null);
    }

    public DiscoverGameButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscoverGameButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        binding = PluginButtonBinding.inflate(LayoutInflater.from(context), this);

        setStateListAnimator(AnimatorInflater
                .loadStateListAnimator(context, R.animator.button_state_list));

        binding.text.setTypeface(Typeface.DEFAULT_BOLD);
        boolean followStyle = false;
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs,
                    ViewStyleables.GameButton, defStyle, 0);

            // Read with the current mDisplayIcon (true) as fallback and applied through
            // setDisplayIcon.
            final boolean displayIcon =
                    a.getBoolean(1, mDisplayIcon);
            mDisplayText = a.getBoolean(2, true);
            mAlwaysDisableText = a.getBoolean(0, false);
            mSmallStyle = a.getBoolean(7, false);
            mSmallTextStyle = a.getBoolean(8, false);
            mPreferBoost = a.getBoolean(6, false);
            mDownloadingCircleStyle =
                    a.getBoolean(3, false);
            mGameDetail = a.getBoolean(5, false);
            mUZoneStyle = a.getBoolean(9, false);

            if (mSmallStyle || mSmallTextStyle) {
                binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                // Uniform auto-size, natively on API 27+ or through the compat text view
                ProgressTextView text = binding.text;
                if (Build.VERSION.SDK_INT >= 27) {
                    text.setAutoSizeTextTypeUniformWithConfiguration(8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
                } else if (text instanceof c.j.k.d) {
                    text.setAutoSizeTextTypeUniformWithConfiguration(8, 12, 1, TypedValue.COMPLEX_UNIT_SP);
                }
            }

            setDisplayIcon(displayIcon);

            // Any value at styleable index 4 other than -1 counts as a follow style, including
            // values other than 1 and 2, which get DefaultFollowStyle. Without attrs, mFollowStyle
            // stays null until applyFollowStyle is called, and states 15 and 17 read it.
            followStyle = a.getInt(4, -1) != -1;
            switch (a.getInt(4, -1)) {
                case 1:
                    mFollowStyle = new ModeOneFollowStyle();
                    break;
                case 2:
                    mFollowStyle = new ModeTwoFollowStyle();
                    break;
                default:
                    mFollowStyle = new DefaultFollowStyle();
                    break;
            }

            a.recycle();
        } else {
            followStyle = false;
        }

        // In the layout editor AppState is not consulted: download is shown and redirect is off.
        if (isInEditMode()) {
            mShowDownload = true;
            mAllowRedirect = false;
        } else {
            mShowDownload = AppState.isShowDownload();
            mAllowRedirect = AppState.isAllowRedirect();
        }

        // mGame is still null here, so the importable checks in state 1 take their non-importable
        // branches.
        applyState(mState);

        // The edit-mode preview shows the followed look when a follow style attribute was given,
        // otherwise the download look.
        if (isInEditMode()) {
            if (followStyle) {
                setState(15);
            } else {
                setState(1);
            }
        }
    }

    /**
     * Reapplies the current state so states 15 and 17 pick up the new style at once.
     */
    public void applyFollowStyle(FollowStyle followStyle) {
        mFollowStyle = followStyle;
        applyState(mState);
    }

    /**
     * Rebuilds the visuals for a code without storing it in mState; setState is the storing path.
     * The plugin button is hidden first, and only the merge-game branch of state 0 shows it again.
     * Unknown codes hit the empty default, which leaves the other children as they were.
     */
    public void applyState(final int state) {
        binding.pluginButton.setVisibility(GONE);
        // Any saved width other than the initial 0 is restored, including MATCH_PARENT (-1) and
        // WRAP_CONTENT (-2).
        if (savedWidth != 0) {
            // Restoring before the switch matters: if the merge branch runs again, it captures the
            // restored width rather than WRAP_CONTENT.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.width = savedWidth;
            setLayoutParams(layoutParams);
        }
        switch (state) {
            // In state 0, a game that is not boostable shows open and a boosted one shows
            // boosting. Otherwise a merge game hands off to the plugin button, and any other game
            // shows a boost label.
            case 0:
                binding.text.setVisibility(VISIBLE);
                binding.circleProgress.setVisibility(GONE);
                binding.background.setBackgroundResource(R.drawable.bg_game_button_green);
                binding.text.setTextColor(a.c(getContext(), R.color.white));
                if (!mBoostable) {
                    binding.text.setText(getText(R.string.open, 0));
                } else if (mBoosted) {
                    binding.text.setText(getText(R.string.boosting, 0));
                    if (mSmallStyle) {
                        binding.background.setBackgroundResource(R.drawable.button_time);
                        binding.text.setTextColor(a.c(getContext(), R.color.accelerate_button_text));
                    }
                } else {
                    if (mGame != null && mGame.isMergeGame()) {
                        binding.text.setVisibility(GONE);
                        binding.pluginButton.setDisplayIcon(mDisplayIcon);
                        binding.pluginButton.setDisplayText(mDisplayText);
                        binding.pluginButton.setSmallStyle(mSmallStyle);
                        binding.pluginButton.setAlwaysDisableText(mAlwaysDisableText);
                        binding.pluginButton.setSmallTextStyle(mSmallTextStyle);
                        if (mUZoneStyle) {
                            binding.pluginButton.enableStyleForUZoneButton();
                        }
                        if (mGameDetail) {
                            binding.pluginButton.enableStyleForGameDetail();
                        } else {
                            // Outside game detail, the current width is saved and replaced with
                            // WRAP_CONTENT; the saved width comes back on the next applyState.
                            ViewGroup.LayoutParams layoutParams = getLayoutParams();
                            savedWidth = layoutParams.width;
                            layoutParams.width = LayoutParams.WRAP_CONTENT;
                        }
                        binding.pluginButton.setGame(mGame);
                        binding.background.setBackgroundResource(R.color.transparent);
                        binding.pluginButton.setVisibility(VISIBLE);
                    } else {
                        if (mUZoneStyle) {
                            binding.background.setBackgroundResource(R.drawable.bg_uzone_game_button);
                            binding.text.setText(getText(R.string.u_zone_boost, 0));
                            binding.text.setTextColor(a.c(getContext(), R.color.common_green));
                        } else {
                            binding.background.setBackgroundResource(R.drawable.bg_game_button_green);
                            binding.text.setText(getText(R.string.boost, R.drawable.ic_lightning));
                        }
                    }
                }
                break;
            case 1:
                binding.text.setVisibility(VISIBLE);
                binding.circleProgress.setVisibility(GONE);
                if (mSmallStyle) {
                    // && binds tighter than ||, so mDownloadLimit alone selects the disabled look.
                    // Otherwise that look needs redirect, download display and ignore-install all
                    // off.
                    if (!mAllowRedirect && !mShowDownload && !mIgnoreInstall || mDownloadLimit) {
                        // In both small-style branches an importable game gets the import label
                        // instead of non_install or download.
                        binding.text.setText(mGame != null && mGame.importable ? getText(
                                R.string.u_zone_game_importable, 0) : getText(R.string.non_install, 0));
                        binding.text.setTextColor(
                                a.c(getContext(), R.color.discover_button_disable_text));
                        binding.background.setBackgroundResource(R.drawable.bg_game_button_disable);
                    } else {
                        binding.text.setText(mGame != null && mGame.importable ? getText(
                                R.string.u_zone_game_importable, 0) : getText(R.string.download, 0));
                        binding.text.setTextColor(a.c(getContext(), R.color.white),
                                a.c(getContext(), R.color.discover_button_progress_text));
                        binding.background
                                .setBackgroundResource(R.drawable.bg_game_button_transparent);
                    }
                } else if (mUZoneStyle) {
                    if (mGame != null && mGame.importable) {
                        binding.text.setText(getText(R.string.import_to_u_zone, 0));
                        binding.text.setTextColor(a.c(getContext(), R.color.common_green));
                        binding.background.setBackgroundResource(R.drawable.bg_uzone_game_button);
                    } else {
                        binding.text.setText(getText(R.string.u_zone_download,
                                R.drawable.ic_download_blue));
                        binding.text.setTextColor(a.c(getContext(), R.color.tutorial_text_color));
                        binding.background.setBackgroundResource(R.drawable.bg_game_button_gray);
                    }
                } else {
                    int downLoadTextId;
                    // Label priority: importable first, then local_download for game detail, then
                    // plain download.
                    if (mGame != null && mGame.importable) {
                        downLoadTextId = R.string.u_zone_game_importable;
                    } else if (mGameDetail) {
                        downLoadTextId = R.string.local_download;
                    } else {
                        downLoadTextId = R.string.download;
                    }
                    // The download icon is added only when AppConfig enables it, except in edit
                    // mode, where it is always added.
                    if (!isInEditMode() && !AppConfig.isDownloadIconEnabled()) {
                        binding.text.setText(getText(downLoadTextId, 0));
                    } else  {
                        binding.text.setText(getText(downLoadTextId, R.drawable.ic_download));
                    }
                    binding.text.setTextColor(a.c(getContext(), R.color.white));
                    binding.background.setBackgroundResource(R.drawable.bg_game_button_blue);
                }
                // Level 10000 is the Drawable maximum, so any level-based fill shows full. mutate
                // keeps this level from carrying over to other drawables loaded from the same
                // resource.
                binding.background.getBackground().mutate().setLevel(10000);
                break;
            // States 2 and 9 show the carry_on label with the text and background filled to the
            // current progress.
            case 2:
            case 9:
                binding.text.setVisibility(VISIBLE);
                binding.circleProgress.setVisibility(GONE);
                binding.text.setText(getText(R.string.carry_on, 0));
                binding.text.setTextColor(a.c(getContext(), R.color.white),
                        a.c(getContext(), R.color.discover_button_progress_text));
                binding.text.setProgress(mProgress);
                binding.background.setBackgroundResource(R.drawable.bg_game_button_blue_progress);
                // Drawable levels run from 0 to 10000, so a percentage times 100 maps directly: 45
                // percent becomes level 4500.
                binding.background.getBackground().mutate().setLevel(mProgress * 100);
                break;
            // These five codes show the circle view in its state 2. The text is INVISIBLE rather
            // than GONE, so it still takes up layout space.
            case 3:
            case 7:
            case 10:
            case 14:
            case 16:
                binding.text.setVisibility(INVISIBLE);
                binding.circleProgress.setVisibility(VISIBLE);
                binding.circleProgress.setState(2);
                binding.background.setBackgroundResource(R.color.transparent);
                binding.background.getBackground().mutate().setLevel(10000);
                break;
            case 4:
            case 11:
                // States 4 and 11 show either the circle view with the current progress or a
                // percent label such as "37%" over a partly filled background.
                if (mDownloadingCircleStyle) {
                    binding.text.setVisibility(GONE);
                    binding.circleProgress.setVisibility(VISIBLE);
                    binding.circleProgress.setState(1);
                    binding.circleProgress.setProgress(mProgress);
                    binding.background.setBackgroundResource(R.color.transparent);
                    binding.background.getBackground().mutate().setLevel(10000);
                } else {
                    binding.text.setVisibility(VISIBLE);
                    binding.circleProgress.setVisibility(GONE);
                    binding.text.setText(getText(String.format(Locale.getDefault(),
                            "%d%%", mProgress), 0));
                    binding.text.setTextColor(a.c(getContext(), R.color.white),
                            a.c(getContext(), R.color.discover_button_progress_text));
                    binding.text.setProgress(mProgress);
                    binding.background.setBackgroundResource(R.drawable.bg_game_button_blue_progress);
                    binding.background.getBackground().mutate().setLevel(mProgress * 100);
                }
                break;
            // States 5 and 12 show the unzipping label over partial progress; states 6 and 13 show
            // install on a full background.
            case 5:
            case 12:
                binding.text.setVisibility(VISIBLE);
                binding.circleProgress.setVisibility(GONE);
                binding.text.setText(getText(R.string.unzipping, 0));
                binding.text.setTextColor(a.c(getContext(), R.color.white),
                        a.c(getContext(), R.color.discover_button_progress_text));
                binding.text.setProgress(mProgress);
                binding.background.setBackgroundResource(R.drawable.bg_game_button_blue_progress);
                binding.background.getBackground().mutate().setLevel(mProgress * 100);
                break;
            case 6:
            case 13:
                binding.text.setVisibility(VISIBLE);
                binding.circleProgress.setVisibility(GONE);
                binding.text.setText(getText(R.string.install, 0));
                binding.text.setTextColor(a.c(getContext(), R.color.white));
                binding.background.setBackgroundResource(R.drawable.bg_game_button_blue);
                binding.background.getBackground().mutate().setLevel(10000);
                break;
            case 8:
                // With mPreferBoost, state 8 goes through setState(0), which also overwrites
                // mState, so a later setProgress no longer sees state 8.
                if (mPreferBoost) {
                    setState(0);
                    break;
                }
                binding.text.setVisibility(VISIBLE);
                binding.circleProgress.setVisibility(GONE);
                // The label and colors follow the same priority as state 1: small style first,
                // then mUZoneStyle, then game detail.
                if (mSmallStyle) {
                    binding.text.setText(getText(R.string.upgradeable, 0));
                    binding.text.setTextColor(a.c(getContext(), R.color.white),
                            a.c(getContext(), R.color.game_button_upgrade_text));
                    binding.background
                            .setBackgroundResource(R.drawable.bg_game_button_orange_transparent);
                } else if (mUZoneStyle) {
                    binding.text.setText(getText(R.string.u_zone_update, 0));
                    binding.text.setTextColor(a.c(getContext(), R.color.game_button_upgrade_text));
                    binding.background.setBackgroundResource(R.drawable.bg_uzone_game_button_update);
                } else {
                    if (mGameDetail) {
                        binding.text.setText(getText(R.string.local_update, 0));
                    } else {
                        binding.text.setText(getText(R.string.upgradeable, 0));
                    }
                    binding.text.setTextColor(a.c(getContext(), R.color.white));
                    binding.background.setBackgroundResource(R.drawable.bg_game_button_orange);
                }
                binding.background.getBackground().mutate().setLevel(10000);
                break;
            // States 15 and 17 take the icon, text color and background from mFollowStyle (true
            // for followed, false for follow) and set no background level.
            case 15:
                binding.text.setVisibility(VISIBLE);
                binding.circleProgress.setVisibility(GONE);
                binding.text.setText(getText(R.string.preview_game_followed, mFollowStyle.getTextRes(true)));
                binding.text.setTextColor(a.c(getContext(), mFollowStyle.getTextColorRes(true)));
                binding.background.setBackgroundResource(mFollowStyle.getBackgroundRes(true));
                break;
            case 17:
                binding.text.setVisibility(VISIBLE);
                binding.circleProgress.setVisibility(GONE);
                binding.text.setText(getText(R.string.preview_game_follow, mFollowStyle.getTextRes(false)));
                binding.text.setTextColor(a.c(getContext(), mFollowStyle.getTextColorRes(false)));
                binding.background.setBackgroundResource(mFollowStyle.getBackgroundRes(false));
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the string resource and delegates to the CharSequence overload.
     */
    public CharSequence getText(final int resId, final int iconResId) {
        return getText(getResources().getText(resId), iconResId);
    }

    /**
     * With icons turned off, the icon resource is ignored and the text comes back unchanged.
     */
    public CharSequence getText(final CharSequence text, final int iconResId) {
        if (!mDisplayIcon) {
            return text;
        }
        return IconTextHelper.withIcon(getContext(), text, iconResId);
    }

    public void setBubbleText(final String text) {
        // Only valid text changes anything. The background is pinned to the current height, then
        // the whole view grows by 10dp so the bubble has room; each call adds another 10dp.
        if (ValidationHelper.isValid(text)) {
            final ViewGroup.LayoutParams layoutParams = getLayoutParams();
            binding.background.getLayoutParams().height = layoutParams.height;
            layoutParams.height += DensityUtils.dpToPx(getContext(), 10);
            binding.bubble.setVisibility(VISIBLE);
            binding.bubble.setText(text);
        }
    }

    /**
     * Makes the same height change as setBubbleText, but the bubble stays INVISIBLE, so its space
     * is kept without showing it.
     */
    public void setBubbleTextInvisible() {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        binding.background.getLayoutParams().height = layoutParams.height;
        layoutParams.height += DensityUtils.dpToPx(getContext(), 10);
        binding.bubble.setVisibility(INVISIBLE);
    }

    /**
     * Read by getText for each label built afterwards; text already shown is not rebuilt until the
     * next applyState.
     */
    public void setDisplayIcon(final boolean displayIcon) {
        mDisplayIcon = displayIcon;
    }

    /**
     * game must be non-null, because its fields are read directly. Progress is set before the
     * state, so the state's progress visuals use the new value.
     */
    public void setGame(final Game game) {
        mGame = game;
        mBoosted = mGame.isBoosted;
        mBoostable = mGame.boostable;
        mIgnoreInstall = mGame.ignoreInstall;
        mDownloadLimit = mGame.checkDownloadLimit();
        setProgress(mGame.progress);
        // The game's own state is used when downloads are shown and not limited, or when
        // game.online is false. Otherwise states 1 to 6 collapse to 1 and every other state to 0;
        // an online game in state 4 with downloads hidden shows state 1.
        if (mShowDownload && !mDownloadLimit || !mGame.online)
            setState(mGame.state);
        else {
            if (mGame.state >= 1 && mGame.state <= 6) {
                setState(1);
            } else {
                setState(0);
            }
        }
    }

    /**
     * Updates all three progress displays whatever the state. Only in states 4 and 11 is the label
     * also rewritten, as a plain percent string without getText's icon handling.
     */
    public void setProgress(final int progress) {
        mProgress = progress;

        binding.background.getBackground().mutate().setLevel(mProgress * 100);
        binding.circleProgress.setProgress(mProgress);
        binding.text.setProgress(mProgress);
        if (mState == 4 || mState == 11) {
            binding.text.setText(
                    String.format(Locale.getDefault(), "%d%%", mProgress));
        }
    }

    public void setState(final int state) {
        // Storing before applying matters: applyState for state 8 with mPreferBoost calls back
        // into setState(0), and that call must leave mState at 0.
        mState = state;
        applyState(mState);
    }
}
