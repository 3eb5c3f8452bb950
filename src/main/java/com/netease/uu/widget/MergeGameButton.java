/*
 * Shows a merge game's button, whose label follows the chosen sub-game and whose taps go either to
 * a sub-game picker dialog or to the nearest enclosing DiscoverGameButton. setGame stores the game
 * and hides the button unless it is a merge game. For a merge game it wires both click listeners,
 * enlarges the arrow's touch area after layout and refreshes the label. That refresh reads
 * mAlwaysDisableText and mForUZoneDetail, so setAlwaysDisableText and enableStyleForUZoneButton
 * must run before setGame for its label to reflect them.
 */
package com.netease.uu.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.netease.sj.R;
import com.netease.uu.dialog.MergeGameDialog;
import com.netease.uu.model.Game;

import com.netease.ps.framework.view.OnViewClickListener;
import util.DensityUtils;
import app.common.main.ui.databinding.MergeGameButtonBinding;
import app.common.main.utils.AppState;

public class MergeGameButton extends LinearLayout {
  private MergeGameButtonBinding binding;
  private Game mGame;
  private boolean mAlwaysDisableText;
  /**
   * Set by enableStyleForUZoneButton; picks the u_zone_boost label and hides the icon when no
   * sub-game is selected.
   */
  private boolean mForUZoneDetail;

  public MergeGameButton(Context context) {
    this(context,null);
  }

  public MergeGameButton(Context context, AttributeSet attrs) {
    this(context,attrs,0);
  }

  public MergeGameButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  /**
   * Walks up the ancestors and returns the first DiscoverGameButton, or null when there is none or
   * the button is detached; forwarded taps go to this view.
   */
  private View getTargetParent() {
    ViewParent parent = getParent();
    while (parent != null) {
      if (parent instanceof DiscoverGameButton) {
        return (View) parent;
      }
      parent = ((View) parent).getParent();
    }
    return null;
  }

  private void initView() {
    View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_merge_game_button, this, false);
    addView(view);
    // id of the first required view that is missing from the layout
    int missingId = R.id.mg_icon;
    // Each lookup sets missingId before it runs, so the exception names exactly the first view not
    // found; a layout lacking mg_name, for example, throws with mg_name's resource name.
    ImageView icon = (ImageView) view.findViewById(R.id.mg_icon);
    if (icon != null) {
      missingId = R.id.mg_more;
      ImageView more = (ImageView) view.findViewById(R.id.mg_more);
      if (more != null) {
        missingId = R.id.mg_name;
        TextView name = (TextView) view.findViewById(R.id.mg_name);
        if (name != null) {
          missingId = R.id.segment_line;
          ImageView segmentLine = (ImageView) view.findViewById(R.id.segment_line);
          if (segmentLine != null) {
            binding = new MergeGameButtonBinding((ConstraintLayout) view, (ConstraintLayout) view,
              icon, more, name, segmentLine);
            setBackgroundResource(R.drawable.bg_game_button_green);
            return;
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * Uses the given sub-game, else the merge game's stored selection. With mAlwaysDisableText only
   * the icon shows. Otherwise a sub-game shows its asSubName without the icon, and with none the
   * label is a boost string: u_zone_boost with no icon when mForUZoneDetail is set, boost with the
   * icon when not.
   */
  private void updateCurrentSelectedGame(Game game) {
    if (mGame != null && mGame.isMergeGame()) {
      if (game == null) {
        game = mGame.getSelectedAreaGameOfMergeGame();
      }
      if (game != null) {
        if (mAlwaysDisableText) {
          setDisplayText(false);
          setDisplayIcon(true);
        } else {
          setDisplayText(true);
          setDisplayIcon(false);
          binding.mgName.setText(game.asSubName);
        }
      } else {
        if (mAlwaysDisableText) {
          setDisplayText(false);
          setDisplayIcon(true);
        } else {
          setDisplayText(true);
          setDisplayIcon(!mForUZoneDetail);
          binding.mgName.setText(mForUZoneDetail ? R.string.u_zone_boost : R.string.boost);
        }
      }
    }
  }

  /**
   * The button must already have layout params, since their width is set to MATCH_PARENT; the
   * name's ConstraintLayout params get field q set to the container id.
   */
  public void enableStyleForGameDetail() {
    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.mgName.getLayoutParams();
    layoutParams.q = R.id.container;
    binding.mgName.setLayoutParams(layoutParams);
    getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
  }

  /**
   * Colour, background and arrow image change at once; the flag only affects the label at the next
   * updateCurrentSelectedGame.
   */
  public void enableStyleForUZoneButton(){
    mForUZoneDetail = true;

    setBackgroundResource(R.drawable.bg_uzone_game_button);
    binding.mgName.setTextColor(ContextCompat.getColor(getContext(),R.color.common_green));
    binding.mgMore.setImageResource(R.drawable.ic_expand_downward);
  }

  /**
   * True hides the name and gives the icon 12dp side margins. False only clears the flag: the
   * margins stay, and the name returns at the next updateCurrentSelectedGame.
   */
  public void setAlwaysDisableText(boolean alwaysDisableText) {
    mAlwaysDisableText = alwaysDisableText;
    if (alwaysDisableText) {
      binding.mgName.setVisibility(View.GONE);
      ViewGroup.MarginLayoutParams layoutParams =
        (ViewGroup.MarginLayoutParams) binding.mgIcon.getLayoutParams();
      if (layoutParams != null) {
        int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
          getResources().getDisplayMetrics());
        layoutParams.leftMargin = w;
        layoutParams.rightMargin = w;
        binding.mgIcon.setLayoutParams(layoutParams);
      }
    }
  }

  public void setDisplayIcon(boolean value) {
    binding.mgIcon.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  public void setDisplayText(boolean value) {
    binding.mgName.setVisibility(value ? View.VISIBLE : View.GONE);
  }

  /**
   * A null or non-merge game only hides the button.
   */
  @SuppressLint("ClickableViewAccessibility")
  public void setGame(final Game game) {
    mGame = game;
    if (game != null) {
      if (game.isMergeGame()) {
        setVisibility(View.VISIBLE);
        setOnClickListener(new OnViewClickListener() {
          @Override
          public void onViewClick(View view) {
            // When detached, or when AppState gives the game no identifier, a tap opens the picker
            // as if the arrow were tapped; otherwise it goes to the enclosing DiscoverGameButton,
            // and nothing happens if none exists.
            if (getParent() == null || TextUtils.isEmpty(AppState.getGameIdentifier(mGame))) {
              binding.mgMore.performClick();
            } else {
              View targetParent = getTargetParent();
              if (targetParent != null) {
                targetParent.performClick();
              }
            }
          }
        });
        binding.mgMore.setOnClickListener(new OnViewClickListener() {
          @Override
          public void onViewClick(View view) {
            // Built with this call's game; a selection updates the label first, then clicks the
            // enclosing DiscoverGameButton.
            MergeGameDialog.SubGameSelectListener listener =
              new MergeGameDialog.SubGameSelectListener(game) {
                @Override
                public void onSelected(Game game1) {
                  updateCurrentSelectedGame(game1);
                  View targetParent = getTargetParent();
                  if (targetParent != null) {
                    targetParent.performClick();
                  }
                }
              };
            MergeGameDialog.show2(getContext(), listener, 1);
          }
        });
        // Posted so layout has run and the hit rects are valid. The delegate lives on the
        // grandparent, so mgMore's rect is shifted by this button's and the parent's offsets and widened 20dp to the
        // right. A view holds one delegate, so this replaces any earlier one.
        post(() -> {
          View target = (View) getParent();
          if (target != null) {
            Rect dmzRect = new Rect();
            target.getHitRect(dmzRect);
            View parent = (View) target.getParent();
            if (parent != null) {
              Rect rect = new Rect();
              binding.mgMore.getHitRect(rect);
              // For example, a parent hit rect at (100, 50), this button at left 10 and top 5, and
              // an arrow rect of (0, 0, 40, 40) give (110, 55, 150, 95) in grandparent coordinates
              // before the 20dp widening.
              rect.offset(dmzRect.left + getLeft(), dmzRect.top + getTop());
              rect.right += DensityUtils.dpToPx(getContext(), 20);
              TouchDelegate touchDelegate = new TouchDelegate(rect, binding.mgMore);
              parent.setTouchDelegate(touchDelegate);
            }
          }
        });
        // Null makes the label fall back to the merge game's stored selection.
        updateCurrentSelectedGame(null);
      } else {
        setVisibility(View.GONE);
      }
    } else {
      setVisibility(View.GONE);
    }
  }

  public void setSmallStyle(boolean b) {
    if (b) {
      binding.mgName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
    }
  }

  /**
   * Besides 12sp, it turns the current typeface to normal weight and caps the name at 70dp wide;
   * false changes nothing.
   */
  public void setSmallTextStyle(boolean b) {
    if (b) {
      binding.mgName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
      binding.mgName.setTypeface(Typeface.create(binding.mgName.getTypeface(), Typeface.NORMAL));
      binding.mgName.setMaxWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70,
        getResources().getDisplayMetrics()));
    }
  }
}
