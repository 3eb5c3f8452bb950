/*
 * Shows a plugin's download and install progress as one button. Each integer state shows either a
 * text label over a drawable background or a separate progress view on a transparent background.
 * mState and mProgress are shared: setProgress pushes progress into both children and the
 * background level, and applyState reads mProgress when drawing a progress state. setPlugin sets
 * progress before state so the redraw uses the new value.
 */
package com.netease.uu.widget;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.netease.sj.R;
import com.netease.uu.model.Plugin;

import app.common.base.core.utils.TextFormatter;
import app.common.main.ui.databinding.PluginButtonBinding;

import java.util.Locale;

public class PluginButton extends RelativeLayout {

  /**
   * Starts at 1, so a new button shows the download label on the blue background.
   */
  private int mState = 1;
  private int mProgress = 0;
  private final PluginButtonBinding binding;

  public PluginButton(Context context) {
    this(context, null);
  }

  public PluginButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public PluginButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    binding = PluginButtonBinding.inflate(LayoutInflater.from(context), this);

    setStateListAnimator(
        AnimatorInflater.loadStateListAnimator(context, R.animator.button_state_list));

    binding.progressText.setTypeface(Typeface.DEFAULT_BOLD);
    applyState(mState);
  }

  /**
   * Each branch sets both children's visibility so only one shows. Drawable levels run 0 to 10000,
   * so full-level states use 10000 and progress states use mProgress times 100; mutate keeps the
   * level from reaching other views sharing the drawable. Unknown states leave the button
   * unchanged.
   */
  private void applyState(int state) {
    switch (state) {
      case 0:
        binding.progressText.setVisibility(VISIBLE);
        binding.progressView.setVisibility(GONE);
        // Most labels pass 0 as the icon; only the download label passes a drawable.
        binding.progressText.setText(getText(R.string.uninstall, 0));
        binding.progressText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorInstallDark));
        setBackgroundResource(R.drawable.bg_game_button_gray);
        break;
      case 1:
        binding.progressText.setVisibility(VISIBLE);
        binding.progressView.setVisibility(GONE);
        binding.progressText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        binding.progressText.setText(getText(R.string.download, R.drawable.ic_download));
        setBackgroundResource(R.drawable.bg_game_button_blue);
        getBackground().mutate().setLevel(10000);
        break;
      case 2:
      case 9:
        binding.progressText.setVisibility(VISIBLE);
        binding.progressView.setVisibility(GONE);
        binding.progressText.setText(getText(R.string.carry_on, 0));
        binding.progressText.setTextColor(
            ContextCompat.getColor(getContext(), R.color.white),
            ContextCompat.getColor(getContext(), R.color.discover_button_progress_text));
        binding.progressText.setProgress(mProgress);
        setBackgroundResource(R.drawable.bg_game_button_blue_progress);
        // For example, progress 37 gives level 3700 out of 10000.
        getBackground().mutate().setLevel(mProgress * 100);
        break;
      case 3:
      case 7:
      case 10:
      case 14:
      case 16:
        binding.progressText.setVisibility(GONE);
        binding.progressView.setVisibility(VISIBLE);
        // States 3, 7, 10, 14 and 16 give the progress view setState(2) without progress; 4 and 11
        // below use setState(1) plus mProgress.
        binding.progressView.setState(2);
        setBackgroundResource(R.color.transparent);
        getBackground().mutate().setLevel(10000);
        break;
      case 4:
      case 11:
        binding.progressText.setVisibility(GONE);
        binding.progressView.setVisibility(VISIBLE);
        binding.progressView.setState(1);
        binding.progressView.setProgress(mProgress);
        setBackgroundResource(R.color.transparent);
        getBackground().mutate().setLevel(10000);
        break;
      case 5:
      case 12:
        binding.progressText.setVisibility(VISIBLE);
        binding.progressView.setVisibility(GONE);
        binding.progressText.setText(getText(R.string.unzipping, 0));
        binding.progressText.setTextColor(
            ContextCompat.getColor(getContext(), R.color.white),
            ContextCompat.getColor(getContext(), R.color.discover_button_progress_text));
        binding.progressText.setProgress(mProgress);
        setBackgroundResource(R.drawable.bg_game_button_blue_progress);
        getBackground().mutate().setLevel(mProgress * 100);
        break;
      case 6:
      case 13:
        binding.progressText.setVisibility(VISIBLE);
        binding.progressView.setVisibility(GONE);
        binding.progressText.setText(getText(R.string.install, 0));
        binding.progressText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        setBackgroundResource(R.drawable.bg_game_button_blue);
        getBackground().mutate().setLevel(10000);
        break;
      case 8:
        binding.progressText.setVisibility(VISIBLE);
        binding.progressView.setVisibility(GONE);
        binding.progressText.setText(getText(R.string.upgradeable, 0));
        binding.progressText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        setBackgroundResource(R.drawable.bg_game_button_orange);
        break;
      default:
        break;
    }
  }

  private CharSequence getText(int id, int icon) {
    return getText(getResources().getText(id), icon);
  }

  private CharSequence getText(CharSequence text, int icon) {
    return TextFormatter.format(getContext(), text, icon);
  }

  /**
   * Progress first so the state's redraw uses it; plugin must not be null.
   */
  public void setPlugin(Plugin plugin) {
    setProgress(plugin.progress);
    setState(plugin.state);
  }

  /**
   * Needs a background, which the constructor's applyState(1) provides. The level goes on the
   * current background; if a later setState swaps the background, applyState sets the level again.
   */
  public void setProgress(int progress) {
    mProgress = progress;
    getBackground().mutate().setLevel(mProgress * 100);
    binding.progressView.setProgress(mProgress);
    binding.progressText.setProgress(mProgress);
    if (mState == 4 || mState == 11) {
      // Only states 4 and 11 turn the text into a percentage, for example 45 gives "45%".
      binding.progressText.setText(String.format(Locale.getDefault(), "%d%%", mProgress));
    }
  }

  /**
   * Reapplies even an unchanged state, redrawing colours and backgrounds.
   */
  public void setState(int state) {
    mState = state;
    applyState(mState);
  }
}
